/*
 * Restores the host's value view to its saved oldValue when a dialog is cancelled, and does
 * nothing when the host has no value view.
 */
package com.veldavel.xsprite.editor;

import android.content.DialogInterface;

class CancelRestoreListener implements DialogInterface.OnCancelListener {

	final EditorHost owner;

	CancelRestoreListener(EditorHost _host){
		this.owner = _host;
	}


	public void onCancel(DialogInterface dialog) {
		if(owner.valueView != null){
			//Restore the data
			owner.valueView.setText(owner.oldValue);
		}
	}
}
