/*
 * Sets only the tag name; everything else comes from CoreModule.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The CPU load source: tag "cpuCore".
 */
public class CpuCore extends CoreModule {
	public CpuCore(SkinHost host) {
		super(host, "cpuCore");
	}
}
