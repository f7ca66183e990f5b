/*
 * Only fixes the tag name; attributes and naming come from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The shortcut source: tag "shortCutCore".
 */
public class ShortCutCore extends CoreModule {
	public ShortCutCore(SkinHost host) {
		super(host, "shortCutCore");
	}
}
