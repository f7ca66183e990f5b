/*
 * Adds nothing to CoreModule beyond fixing the tag name it reports.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The photo album source: tag "photoAlbumCore".
 */
public class PhotoAlbumCore extends CoreModule {
	public PhotoAlbumCore(SkinHost host) {
		super(host, "photoAlbumCore");
	}
}
