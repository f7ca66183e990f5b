/*
 * Only fixes the tag name; attributes and naming come from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The weather source: tag "weatherCore".
 */
public class WeatherCore extends CoreModule {
	public WeatherCore(SkinHost host) {
		super(host, "weatherCore");
	}
}
