/*
 * One node of a skin's window tree: a fixed tag name, an ordered attribute map and a list of child
 * widgets. The name field is a copy of the "name" attribute that only init refreshes, so init has
 * to run after setAttributes.
 */
package com.veldavel.xsprite.widget;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.util.AttributeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a skin's window, written as a tag with its attributes and nested children.
 */
public class Widget {
	protected final SkinHost host;
	private final String tagName;
	private AttributeMap attributes = new AttributeMap();
	private final List<Widget> children = new ArrayList<Widget>();
	private String name;

	public Widget(SkinHost host, String tagName) {
		this.host = host;
		this.tagName = tagName;
	}

	public void setAttributes(AttributeMap attributes) {
		this.attributes = attributes;
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	/**
	 * Reads the attributes that the widget keeps apart.
	 */
	public void init() {
		// A map with no "name" entry leaves name null. Later edits to the map do not reach getName
		// until init runs again.
		name = attributes.get("name");
	}

	public String getName() {
		return name;
	}

	public String getTagName() {
		return tagName;
	}

	public void addChild(Widget child) {
		children.add(child);
	}

	public List<Widget> getChildren() {
		// Returns the live list, so a caller that changes it changes the tree.
		return children;
	}
}
