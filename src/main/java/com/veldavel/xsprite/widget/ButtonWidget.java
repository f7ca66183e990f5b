/*
 * Widget with its tag name fixed to "button"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A button: tag "button".
 */
public class ButtonWidget extends Widget {
	public ButtonWidget(SkinHost host) {
		super(host, "button");
	}
}
