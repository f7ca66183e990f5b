/*
 * Choosing a type replaces whatever name was typed. For example, tapping "image" fills in "image1"
 * when no item has that name.
 */
package com.veldavel.xsprite.editor;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped type becomes the dialog's type, with a new default name.
 */
class ObjectClickListener implements AdapterView.OnItemClickListener {
	final AddObjectDialog dialog;
	private final ObjectGridAdapter adapter;

	ObjectClickListener(AddObjectDialog _dialog, ObjectGridAdapter adapter) {
		this.dialog = _dialog;
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		dialog.objectType = adapter.getTypeName(position);
		dialog.nameEdit.setText(NameUtils.createName(dialog.objectType));
	}
}
