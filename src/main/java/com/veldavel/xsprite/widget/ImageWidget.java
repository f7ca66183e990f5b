/*
 * Widget with its tag name fixed to "image"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * An image: tag "image".
 */
public class ImageWidget extends Widget {
	public ImageWidget(SkinHost host) {
		super(host, "image");
	}
}
