/*
 * Widget with its tag name fixed to "numbImage"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A number drawn with images: tag "numbImage".
 */
public class NumbImageWidget extends Widget {
	public NumbImageWidget(SkinHost host) {
		super(host, "numbImage");
	}
}
