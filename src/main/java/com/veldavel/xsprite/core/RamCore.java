/*
 * Only fixes the tag name; attributes and naming come from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The memory use source: tag "ramCore".
 */
public class RamCore extends CoreModule {
	public RamCore(SkinHost host) {
		super(host, "ramCore");
	}
}
