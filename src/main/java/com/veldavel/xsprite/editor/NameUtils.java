/*
 * Stores the add dialog's item kind and checks names against every item of AppContext's current
 * skin. Each check walks the widgets, cores, menu items and hotspots afresh.
 */
package com.veldavel.xsprite.editor;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;

/**
 * Names of the skin's items, and what kind of item the add dialog makes.
 */
public class NameUtils {
	/**
	 * 1 object, 2 core, 3 menu item, 4 hotspot.
	 */
	private int mode = 1;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The type followed by the lowest number from 1 that no item of the skin is named.
	 */
	public static String createName(String type) {
		// Counts up from 1: with "text1" and "text2" already used, createName("text") returns
		// "text3".
		int i = 1;
		while (isUsed(type + i)) {
			i++;
		}
		return type + i;
	}

	/**
	 * Whether a widget, core, menu item or hotspot of the skin has this name.
	 */
	public static boolean isUsed(String name) {
		AppContext manager = AppContext.getInstance();
		if (manager.getObjectNames().contains(name)) {
			return true;
		}
		SkinHost skin = manager.getSkin();
		for (CoreModule core : skin.getCores()) {
			// Cores are compared by the name taken at init; the other items by their name
			// attribute.
			if (name.equals(core.getName())) {
				return true;
			}
		}
		for (MenuItem2 item : skin.getMenuItems()) {
			if (name.equals(item.getAttributes().get("name"))) {
				return true;
			}
		}
		for (HotspotItem item : skin.getHotspots()) {
			if (name.equals(item.getAttributes().get("name"))) {
				return true;
			}
		}
		return false;
	}
}
