/*
 * A lazily created singleton that shares the edited SkinHost and one NameUtils between the editor
 * screens and dialogs. The widget queries walk the skin's widget tree recursively, depth-first, on
 * every call. setSkin must therefore come first, because getWidgets dereferences the skin.
 */
package com.veldavel.xsprite.editor;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's shared state: the skin being edited and the name helper.
 */
public class AppContext {
	private static AppContext instance;
	private final NameUtils nameUtils = new NameUtils();
	private SkinHost skin;

	/**
	 * Synchronized, so two threads asking at the same time still get a single instance.
	 */
	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public SkinHost getSkin() {
		return skin;
	}

	public void setSkin(SkinHost skin) {
		this.skin = skin;
	}

	public NameUtils getNameUtils() {
		return nameUtils;
	}

	/**
	 * The names of all the skin's widgets, depth-first.
	 */
	public List<String> getObjectNames() {
		List<String> names = new ArrayList<String>();
		for (Widget widget : getWidgets()) {
			names.add(widget.getName());
		}
		return names;
	}

	/**
	 * The widget with that name, or null.
	 */
	public Widget findWidget(String name) {
		for (Widget widget : getWidgets()) {
			// Unnamed widgets are skipped without error. When names repeat, the first match in
			// depth-first order is returned.
			if (widget.getName() != null && widget.getName().equals(name)) {
				return widget;
			}
		}
		return null;
	}

	/**
	 * All the skin's widgets, depth-first.
	 */
	List<Widget> getWidgets() {
		List<Widget> widgets = new ArrayList<Widget>();
		addWidgets(skin.getChildren(), widgets);
		return widgets;
	}

	private static void addWidgets(List<Widget> from, List<Widget> to) {
		for (Widget widget : from) {
			to.add(widget);
			addWidgets(widget.getChildren(), to);
		}
	}
}
