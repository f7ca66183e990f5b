/*
 * Widget with its tag name fixed to "progressBar"; everything else comes from Widget.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

/**
 * A progress bar: tag "progressBar".
 */
public class ProgressBarWidget extends Widget {
	public ProgressBarWidget(SkinHost host) {
		super(host, "progressBar");
	}
}
