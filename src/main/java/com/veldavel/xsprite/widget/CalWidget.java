/*
 * Widget with its tag name fixed to "cal"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A calendar: tag "cal".
 */
public class CalWidget extends Widget {
	public CalWidget(SkinHost host) {
		super(host, "cal");
	}
}
