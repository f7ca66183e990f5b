/*
 * Button listener that cancels the add dialog, so any cancel listener runs just as it does for
 * Back.
 */
package com.veldavel.xsprite.editor;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AddObjectDialog dialog;

	CancelClickListener(AddObjectDialog _dialog) {
		this.dialog = _dialog;
	}

	public void onClick(DialogInterface d, int which) {
		dialog.cancel();
	}
}
