/*
 * Widget with its tag name fixed to "line"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A line: tag "line".
 */
public class LineWidget extends Widget {
	public LineWidget(SkinHost host) {
		super(host, "line");
	}
}
