/*
 * A plain holder of a skin's metadata in public fields. SkinHost uses mainSrc as the window file
 * and reads the other fields for its getters.
 */
package com.veldavel.xsprite.app;

import android.content.Context;

/**
 * A skin's metadata, as read from its skin.ini or widget.xwl.
 */
public class SkinInfo {
	public Context context;
	public String displayName;
	public String authorName;
	public String authorContact;
	public String portAuthorName;
	public String portAuthorContact;
	public String description;
	public int category;
	public String mainSrc;
	public String updateLog;
	public String version;
}
