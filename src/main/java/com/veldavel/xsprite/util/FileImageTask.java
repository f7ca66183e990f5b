/*
 * Runnable that, when run, hands its file and view to ImageLoader.loadFileInto; loadFileDelayed
 * posts it on the view after a delay.
 */
package com.veldavel.xsprite.util;

import android.widget.ImageView;

import java.io.File;

class FileImageTask implements Runnable {
    private final File file;
    private final ImageView view;

    FileImageTask(File file, ImageView view) {
        this.file = file;
        this.view = view;
    }

    @Override
    public void run() {
        ImageLoader.loadFileInto(this.file, this.view);
    }
}
