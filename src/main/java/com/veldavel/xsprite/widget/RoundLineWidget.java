/*
 * Widget with its tag name fixed to "roundLine"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A round line: tag "roundLine".
 */
public class RoundLineWidget extends Widget {
	public RoundLineWidget(SkinHost host) {
		super(host, "roundLine");
	}
}
