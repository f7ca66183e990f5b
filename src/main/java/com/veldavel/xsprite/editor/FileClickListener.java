/*
 * Opens the tapped list entry by passing its adapter position unchanged to the fragment's file
 * manager.
 */
package com.veldavel.xsprite.editor;

import android.view.View;
import android.widget.AdapterView;

class FileClickListener implements AdapterView.OnItemClickListener {
	final WidgetFilesFragment fragment;
	FileClickListener(WidgetFilesFragment _fragment){
		this.fragment = _fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		fragment.fileManager.openItem(position);
	}
}
