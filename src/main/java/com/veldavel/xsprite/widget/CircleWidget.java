/*
 * Widget with its tag name fixed to "circle"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A circle: tag "circle".
 */
public class CircleWidget extends Widget {
	public CircleWidget(SkinHost host) {
		super(host, "circle");
	}
}
