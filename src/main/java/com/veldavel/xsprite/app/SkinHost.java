/*
 * Holds one skin's metadata, window attributes, size and the four item lists (widgets, cores, menu
 * items, hotspots) that the loader and the editor fill. A load runs through setSkinInfo: with info
 * it asks SkinXmlLoader for the window XML, and without info it posts onLoadFailed to the main
 * thread. onXmlLoaded then sets loaded. startNew instead makes fresh info and an empty window,
 * with no loading. The info getters read the SkinInfo, so setSkinInfo with non-null info or
 * startNew must run before them.
 */
package com.veldavel.xsprite.app;

import android.content.Context;
import android.util.Log;

import com.veldavel.xsprite.XWLib;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.util.AttributeMap;
import com.veldavel.xsprite.util.SkinXmlLoader;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.Widget;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * One skin being loaded or edited: its info, its window and the window's items. With a Context
 * the skin folder lies in the app's assets, without one on disk.
 */
public class SkinHost {
	private final Context context;
	private final String skinDir;
	private SkinInfo info;
	private AttributeMap attributes = new AttributeMap();
	private int width;
	private int height;
	private final List<Widget> children = new ArrayList<Widget>();
	private final List<CoreModule> cores = new ArrayList<CoreModule>();
	private final List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
	private final List<HotspotItem> hotspots = new ArrayList<HotspotItem>();
	public boolean loaded;

	public SkinHost(Context context, String skinDir) {
		this.context = context;
		// A trailing slash is added when missing, so file names can be appended straight to
		// skinDir: "a/b" becomes "a/b/", and "a/b/" stays as it is.
		this.skinDir = skinDir.endsWith("/") ? skinDir : skinDir + "/";
	}

	/**
	 * Called on the loading thread. With info the window XML loads next; without it the load
	 * fails on XWLib.handler.
	 */
	public void setSkinInfo(SkinInfo info) {
		this.info = info;
		if (info != null) {
			SkinXmlLoader.loadXmlAsync(null, this);
		} else {
			// The failure is posted rather than called directly, so onLoadFailed runs on the main
			// thread even though this method runs on the loading thread.
			XWLib.handler.post(new Runnable() {
				public void run() {
					onLoadFailed(new FileNotFoundException("No skin info in " + skinDir));
				}
			});
		}
	}

	/**
	 * Starts a new empty skin whose window is written to mainSrc.
	 */
	public void startNew(String mainSrc) {
		info = new SkinInfo();
		info.mainSrc = mainSrc;
		initWindow();
		// Marked loaded at once, so EditorHost.save will write a new skin.
		loaded = true;
	}

	public void setWindowAttributes(AttributeMap attributes) {
		this.attributes = attributes;
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	/**
	 * Empties the window and takes its size from the window attributes.
	 */
	public void initWindow() {
		// All four lists are cleared, so calling this after a load discards every item.
		children.clear();
		cores.clear();
		menuItems.clear();
		hotspots.clear();
		// The size is read from the attributes present when this runs, so setWindowAttributes must
		// come first.
		width = parseSize(attributes.get("width"));
		height = parseSize(attributes.get("height"));
	}

	/**
	 * Any failure gives 0 instead of throwing: a null value fails at trim, and text such as "12px"
	 * fails to parse. " 240 " gives 240.
	 */
	private static int parseSize(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void onXmlLoaded() {
		loaded = true;
	}

	public void onLoadFailed(Exception e) {
		Log.e("SkinHost", "Loading " + skinDir + " failed", e);
	}

	public void addWidget(Widget widget) {
		children.add(widget);
	}

	public List<Widget> getChildren() {
		return children;
	}

	public void addCore(CoreModule core) {
		cores.add(core);
	}

	public List<CoreModule> getCores() {
		return cores;
	}

	public List<MenuItem2> getMenuItems() {
		return menuItems;
	}

	public List<HotspotItem> getHotspots() {
		return hotspots;
	}

	public Context getContext() {
		return context;
	}

	public String getSkinDir() {
		return skinDir;
	}

	/**
	 * For skinDir "skins/clock/" getName returns "clock", because File drops the trailing slash.
	 */
	public File getBaseDir() {
		return new File(skinDir);
	}

	public String getWindowFile() {
		return info.mainSrc;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return getBaseDir().getName();
	}

	public String getDisplayName() {
		return info.displayName;
	}

	public String getVersion() {
		return info.version;
	}

	public String getAuthorName() {
		return info.authorName;
	}

	public String getDescription() {
		return info.description;
	}

	public String getMainSrc() {
		return info.mainSrc;
	}

	public String getPortAuthorName() {
		return info.portAuthorName;
	}

	public String getPortAuthorContact() {
		return info.portAuthorContact;
	}
}
