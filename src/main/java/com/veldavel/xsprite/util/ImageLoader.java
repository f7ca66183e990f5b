/*
 * Loads images into ImageViews in the background and keeps one AsyncTask per view in the static
 * tasks map, so a new load can cancel the old one first. File loads go through loadFileInto, which
 * records the bound path in the view's content description. It shows stock icons for folders and
 * for unreadable or missing files, serves cached bitmaps directly and starts a FileImageLoadTask
 * only on a cache miss. The delayed variants post a FileImageTask or SourceImageTask on the view.
 * setImageWithFade crossfades a bitmap in.
 */
package com.veldavel.xsprite.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.XWLib;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    /**
     * Holds the latest task started for each view; put replaces an older entry and cancelLoad
     * removes it.
     */
    static Map<ImageView, AsyncTask> tasks = new HashMap<ImageView, AsyncTask>();

    public static void cancelLoad(ImageView view) {
        AsyncTask task = tasks.get(view);
        // A finished task is not cancelled, but its entry is removed either way; cancel(true) lets
        // a running task be interrupted.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        tasks.remove(view);
    }

    /**
     * Crossfades over 800 ms from what the view shows now to b, starting from the loading
     * placeholder when the view has no drawable yet.
     */
    public static void setImageWithFade(ImageView imageView, Bitmap b) {
        Drawable[] drawable = new Drawable[2];
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable == null) {
            imageDrawable = imageView.getResources().getDrawable(R.drawable.loading);
        } else if (imageDrawable instanceof TransitionDrawable) {
            imageDrawable = ((TransitionDrawable) imageDrawable).getDrawable(1);
            if (b.equals(((BitmapDrawable) imageDrawable).getBitmap())) {
                return;
            }
        }
        drawable[0] = imageDrawable;
        drawable[1] = new BitmapDrawable(imageView.getResources(), b);
        TransitionDrawable td = new TransitionDrawable(drawable);
        td.setCrossFadeEnabled(true);
        imageView.setImageDrawable(td);
        td.startTransition(800);
    }

    /**
     * Cancels the view's current task first, then after delayMillis the posted SourceImageTask
     * calls startLoad.
     */
    public static void loadImageDelayed(ImageView imageView, StreamSource imageSource, int delayMillis) {
        cancelLoad(imageView);
        imageView.postDelayed(new SourceImageTask(imageSource, imageView), delayMillis);
    }

    public static void loadFileDelayed(ImageView imageView, File file, int delayMillis) {
        cancelLoad(imageView);
        imageView.postDelayed(new FileImageTask(file, imageView), delayMillis);
    }

    public static void startLoad(StreamSource imageSource, ImageView imageView) {
        AsyncTask task = new ImageLoadTask(imageSource, imageView);
        // The task is registered before execute so a cancelLoad that comes later can find it.
        tasks.put(imageView, task);
        task.execute(new File[0]);
    }

    /**
     * A call with the path the view already shows does nothing, so repeated binds of the same file
     * start no second load.
     */
    public static void loadFileInto(File file, ImageView view) {
        String path = file.getAbsolutePath();
        if (!path.equals(view.getContentDescription())) {
            view.setContentDescription(path);
            // A load still running for the path bound before must not land over this one.
            cancelLoad(view);
            // Checks run in this order: unreadable, then directory (the external storage root gets
            // its own icon), then regular file; the last branch covers a readable file that does
            // not exist.
            if (!file.canRead()) {
                view.setImageResource(R.drawable.unknown_icon);
            } else if (file.exists()) {
                if (file.isDirectory()) {
                    if (file.equals(Environment.getExternalStorageDirectory())) {
                        view.setImageResource(R.drawable.folder_root);
                    } else {
                        view.setImageResource(R.drawable.folder);
                    }
                } else {
                    // Looks in the cache first by the file's own path and then by its thumbnail
                    // path from ThumbnailUtil.
                    Bitmap bitmap = XWLib.bitmapCache.get(path);
                    if (bitmap == null) {
                        bitmap = XWLib.bitmapCache.get(ThumbnailUtil.thumbnailPath(file));
                    }
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else {
                        // Only on a cache miss is a task started, and it is registered under the
                        // view so the next bind can cancel it.
                        AsyncTask task = new FileImageLoadTask(file, view);
                        tasks.put(view, task);
                        task.execute(new File[]{file});
                    }
                }
            } else {
                view.setImageResource(R.drawable.filedialog_file);
            }
        }
    }
}
