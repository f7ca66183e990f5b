/*
 * Reads an image from a StreamSource on a background thread, then fades it into the view on the
 * main thread. A source that is not ready, data that does not decode, or a read error all end with
 * a null bitmap, and the view keeps what it showed before.
 */
package com.veldavel.xsprite.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a StreamSource's image off the main thread, then fades it into the view.
 */
class ImageLoadTask extends AsyncTask<File, Void, Bitmap> {
    private final StreamSource source;
    private final ImageView view;

    ImageLoadTask(StreamSource source, ImageView view) {
        this.source = source;
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        // The source is not opened at all while it reports not ready.
        if (!this.source.isReady()) {
            return null;
        }
        try {
            InputStream in = this.source.openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the stream even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            // A read error is logged and handled like a failed decode, so nothing is shown.
            Log.e("ImageLoadTask", "Cannot read image", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            ImageLoader.setImageWithFade(this.view, bitmap);
        }
    }
}
