/*
 * Holds a menu entry's attributes in a plain map, outside the Widget tree, with the tag name fixed
 * to "item". setAttributes keeps the given map itself, so later changes to that map show through.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entry of the skin's menu: tag "item".
 */
public class MenuItem2 {
	protected final SkinHost host;
	/**
	 * Starts empty, so getAttributes returns a map even before any setAttributes call.
	 */
	private Map<String, String> attributes = new LinkedHashMap<String, String>();

	public MenuItem2(SkinHost host) {
		this.host = host;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getTagName() {
		return "item";
	}
}
