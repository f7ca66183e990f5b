/*
 * Adds nothing to CoreModule beyond fixing the tag name it reports.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;

/**
 * The date and time source: tag "dateTimeCore".
 */
public class DateTimeCore extends CoreModule {
	public DateTimeCore(SkinHost host) {
		super(host, "dateTimeCore");
	}
}
