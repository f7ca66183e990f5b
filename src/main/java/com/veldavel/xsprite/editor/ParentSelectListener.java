/*
 * Spinner listener of the add dialog that keeps parentName in step with the chosen entry. Losing
 * the selection also falls back to the top level, so an old parent is not kept.
 */
package com.veldavel.xsprite.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Position 0, "@Root", means no parent; any other is the name of the parent widget.
 */
class ParentSelectListener implements AdapterView.OnItemSelectedListener {
	final AddObjectDialog dialog;
	private final Spinner spinner;

	ParentSelectListener(AddObjectDialog _dialog, Spinner spinner) {
		this.dialog = _dialog;
		this.spinner = spinner;
	}

	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		dialog.setParentName(position == 0 ? null : (String) spinner.getItemAtPosition(position));
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
		dialog.setParentName(null);
	}
}
