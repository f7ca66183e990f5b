/*
 * Runnable that loadImageDelayed posts on the view; running it calls startLoad, which registers
 * and executes an ImageLoadTask for the source.
 */
package com.veldavel.xsprite.util;

import android.widget.ImageView;

class SourceImageTask implements Runnable {
    private final StreamSource imageSource;
    private final ImageView imageView;

    SourceImageTask(StreamSource imageSource, ImageView imageView) {
        this.imageSource = imageSource;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        ImageLoader.startLoad(this.imageSource, this.imageView);
    }
}
