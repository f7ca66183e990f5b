/*
 * Only fixes the tag name; attributes and naming come from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The battery source: tag "batteryCore".
 */
public class BatteryCore extends CoreModule {
	public BatteryCore(SkinHost host) {
		super(host, "batteryCore");
	}
}
