/*
 * Thread that reads and parses one window XML file and reports to the host. It reads from the
 * host's assets when the host has a Context, and otherwise from the file system. Parsing runs on
 * this thread, and its widgets, cores, menu items and hotspots go straight to the host through
 * SkinXmlLoader.parseWindowXml. The outcome is posted to XWLib.handler as a LoadSuccessTask, or as
 * a LoadFailureTask that carries the exception. The stream is closed on every exit path.
 */
package com.veldavel.xsprite.util;

import android.util.Log;

import com.veldavel.xsprite.XWLib;
import com.veldavel.xsprite.app.SkinHost;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class XmlLoadThread extends Thread {
    private final SkinHost host;
    private final String path;

    XmlLoadThread(String xmlFile, SkinHost host) {
        this.path = xmlFile;
        this.host = host;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        // A null path falls back to the skin dir joined directly with the window file, with no
        // separator added, so the skin dir must end with one.
        String xmlPath = this.path == null ? this.host.getSkinDir() + this.host.getWindowFile() : this.path;
        try {
            MiscUtil.startTimer();
            if (this.host.getContext() != null) {
                inputStream = this.host.getContext().getAssets().open(xmlPath);
            } else {
                inputStream = new FileInputStream(xmlPath);
            }
            SkinXmlLoader.parseWindowXml(inputStream, this.host);
            Log.i("XMLLoader", xmlPath + " use time(ms):" + MiscUtil.elapsedTime());
            // Success is posted only after parsing finishes, so onXmlLoaded runs once all items
            // have been handed to the host.
            XWLib.handler.post(new LoadSuccessTask(this, this.host));
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e) {
            Log.e("XMLLoader", e.getLocalizedMessage(), e);
            XWLib.handler.post(new LoadFailureTask(this, this.host, e));
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                }
            }
            throw th;
        }
    }
}
