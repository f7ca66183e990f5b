/*
 * Runnable that loadSkinAsync runs on a new thread to read skin info. It reads from the host's
 * assets under skinPath when the host has a Context, and otherwise from the file at skinPath.
 */
package com.veldavel.xsprite.util;

import android.util.Log;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.app.SkinInfo;

class SkinLoadTask implements Runnable {
    private final SkinHost host;
    private final String skinPath;

    SkinLoadTask(SkinHost host, String skinPath) {
        this.host = host;
        this.skinPath = skinPath;
    }

    @Override
    public void run() {
        SkinInfo h = this.host.getContext() != null ? SkinXmlLoader.loadSkin(this.host.getContext(), this.skinPath) : SkinXmlLoader.loadSkinFile(this.skinPath);
        if (h == null) {
            Log.e(SkinXmlLoader.class.getSimpleName(), "Error loading xml from " + this.skinPath);
        }
        // A failed load is only logged; null is still passed to setSkinInfo.
        this.host.setSkinInfo(h);
    }
}
