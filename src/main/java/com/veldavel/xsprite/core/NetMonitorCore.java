/*
 * Adds nothing to CoreModule beyond fixing the tag name it reports.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The network traffic source: tag "netMonitorCore".
 */
public class NetMonitorCore extends CoreModule {
	public NetMonitorCore(SkinHost host) {
		super(host, "netMonitorCore");
	}
}
