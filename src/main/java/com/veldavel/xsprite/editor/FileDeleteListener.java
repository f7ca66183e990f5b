/*
 * Deletes the items selected in the fragment's file manager, then hides the delete action and
 * resets the manager to mode 0. Unlike the create handler, it does not call refresh.
 */
package com.veldavel.xsprite.editor;

import android.content.DialogInterface;

import com.veldavel.xsprite.R;

class FileDeleteListener implements DialogInterface.OnClickListener {

	final WidgetFilesFragment fragment;

	FileDeleteListener(WidgetFilesFragment _fragment){
		this.fragment = _fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		fragment.fileManager.deleteSelected();
		fragment.menu.findItem(R.id.action_file_delete)
				.setVisible(false);
		fragment.fileManager.setMode(0);
	}
}
