/*
 * Widget with its tag name fixed to "layer"; its nested widgets live in Widget's child list.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A layer that holds other widgets: tag "layer".
 */
public class LayerWidget extends Widget {
	public LayerWidget(SkinHost host) {
		super(host, "layer");
	}
}
