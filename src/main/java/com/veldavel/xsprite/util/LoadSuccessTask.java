/*
 * Runnable that XmlLoadThread posts to XWLib.handler after the window XML is parsed; running it
 * calls the host's onXmlLoaded.
 */
package com.veldavel.xsprite.util;

import com.veldavel.xsprite.app.SkinHost;

class LoadSuccessTask implements Runnable {
    final XmlLoadThread loader;
    private final SkinHost host;

    LoadSuccessTask(XmlLoadThread loader, SkinHost host) {
        this.loader = loader;
        this.host = host;
    }

    @Override
    public void run() {
        this.host.onXmlLoaded();
    }
}
