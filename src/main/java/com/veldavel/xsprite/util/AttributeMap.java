/*
 * Holds a tag's attributes in insertion order; toMap returns a separate copy that keeps the same
 * order.
 */
package com.veldavel.xsprite.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of a tag, kept in the order they were read so that they are written back in it.
 */
public class AttributeMap extends LinkedHashMap<String, String> {

	public Map<String, String> toMap() {
		return new LinkedHashMap<String, String>(this);
	}
}
