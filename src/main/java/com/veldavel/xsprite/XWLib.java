package com.veldavel.xsprite;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * State shared by the whole program: the main thread's handler and the thumbnail cache.
 */
public class XWLib {
	/**
	 * Load results are posted here, so skin callbacks run on the main thread.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Decoded thumbnails, keyed by ThumbnailUtil.thumbnailPath.
	 */
	public static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(64);
}
