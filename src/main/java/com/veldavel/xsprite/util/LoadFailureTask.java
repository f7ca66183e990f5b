/*
 * Runnable that XmlLoadThread posts to XWLib.handler when loading the window throws; running it
 * passes the caught exception to the host's onLoadFailed.
 */
package com.veldavel.xsprite.util;

import com.veldavel.xsprite.app.SkinHost;

class LoadFailureTask implements Runnable {
    final XmlLoadThread loader;
    private final SkinHost host;
    private final Exception e;

    LoadFailureTask(XmlLoadThread loader, SkinHost host, Exception e) {
        this.loader = loader;
        this.host = host;
        this.e = e;
    }

    @Override
    public void run() {
        this.host.onLoadFailed(this.e);
    }
}
