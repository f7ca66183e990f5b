/*
 * Widget with its tag name fixed to "rotator"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A rotating image: tag "rotator".
 */
public class RotatorWidget extends Widget {
	public RotatorWidget(SkinHost host) {
		super(host, "rotator");
	}
}
