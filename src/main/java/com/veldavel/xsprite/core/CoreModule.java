/*
 * Stores a core's attributes and tag for its host. init copies the name attribute into name, so
 * getName returns null until init runs and keeps the old value after an edit until init runs
 * again.
 */
package com.veldavel.xsprite.core;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.util.AttributeMap;

/**
 * A data source of a skin (time, battery, ...), written as a tag inside cores.
 */
public class CoreModule {
	protected final SkinHost host;
	private final String tagName;
	private AttributeMap attributes = new AttributeMap();
	private String name;

	public CoreModule(SkinHost host, String tagName) {
		this.host = host;
		this.tagName = tagName;
	}

	public void setAttributes(AttributeMap attributes) {
		this.attributes = attributes;
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public void init() {
		name = attributes.get("name");
	}

	public String getName() {
		return name;
	}

	public String getTagName() {
		return tagName;
	}
}
