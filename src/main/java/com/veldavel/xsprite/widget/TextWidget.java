/*
 * Widget with its tag name fixed to "text"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A text: tag "text".
 */
public class TextWidget extends Widget {
	public TextWidget(SkinHost host) {
		super(host, "text");
	}
}
