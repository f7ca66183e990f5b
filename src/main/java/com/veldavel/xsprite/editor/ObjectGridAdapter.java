/*
 * Single-line text adapter over a fixed array. getTypeName returns the type string at a grid
 * position.
 */
package com.veldavel.xsprite.editor;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows the type names that the add dialog offers.
 */
class ObjectGridAdapter extends ArrayAdapter<String> {

	ObjectGridAdapter(Context context, String[] types) {
		super(context, android.R.layout.simple_list_item_1, types);
	}

	String getTypeName(int position) {
		return getItem(position);
	}
}
