/*
 * Only fixes the tag name; attributes and naming come from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The disk use source: tag "diskCore".
 */
public class DiskCore extends CoreModule {
	public DiskCore(SkinHost host) {
		super(host, "diskCore");
	}
}
