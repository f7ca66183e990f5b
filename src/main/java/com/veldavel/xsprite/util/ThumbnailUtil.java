/*
 * Builds the bitmap-cache key for a file's thumbnail from its absolute path.
 */
package com.veldavel.xsprite.util;

import java.io.File;

public class ThumbnailUtil {
	/**
	 * The key of a file's thumbnail in XWLib.bitmapCache.
	 */
	public static String thumbnailPath(File file) {
		return file.getAbsolutePath() + "#thumbnail";
	}
}
