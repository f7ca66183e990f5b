/*
 * Widget with its tag name fixed to "pie"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A pie: tag "pie".
 */
public class PieWidget extends Widget {
	public PieWidget(SkinHost host) {
		super(host, "pie");
	}
}
