/*
 * Decodes a small thumbnail of one file on a background thread, then updates the view on the main
 * thread. On success the bitmap is cached under the file's thumbnail key and faded in; on failure
 * the view gets the plain file icon. The file and view come from the constructor, and the files
 * passed to execute are not read.
 */
package com.veldavel.xsprite.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.XWLib;

import java.io.File;

/**
 * Decodes a file as a small thumbnail off the main thread, caches it under its thumbnail path and
 * fades it into the view. A file that is no image shows the plain file icon.
 */
class FileImageLoadTask extends AsyncTask<File, Void, Bitmap> {
    /**
     * The shortest side, in pixels, that a thumbnail is decoded at or above.
     */
    private static final int THUMBNAIL_SIZE = 96;
    private final File file;
    private final ImageView view;

    FileImageLoadTask(File file, ImageView view) {
        this.file = file;
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: only outWidth and outHeight are filled in, and no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.file.getPath(), options);
        // Example: a 400x200 image has a short side of 200, and 200 / 96 = 2, so a 200x100 bitmap
        // is decoded. Any short side under 192 gives 1, and the max keeps the sample size at least
        // 1 even when the bounds come back zero or negative.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(this.file.getPath(), options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null here means the second decode produced nothing, as for a file that is no image.
        if (bitmap == null) {
            this.view.setImageResource(R.drawable.filedialog_file);
        } else {
            // The key matches what ThumbnailUtil builds, so a later load of the same file can find
            // this bitmap.
            XWLib.bitmapCache.put(ThumbnailUtil.thumbnailPath(this.file), bitmap);
            ImageLoader.setImageWithFade(this.view, bitmap);
        }
    }
}
