/*
 * Key listener for the add dialog's name field. Enter presses OK once, on key release, and only
 * while the name is valid.
 */
package com.veldavel.xsprite.editor;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * Enter in the name field presses OK when it is enabled.
 */
class KeyHandler implements View.OnKeyListener {
	final AddObjectDialog dialog;

	KeyHandler(AddObjectDialog _dialog) {
		this.dialog = _dialog;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (event.getAction() == KeyEvent.ACTION_UP && ok != null && ok.isEnabled()) {
			ok.performClick();
		}
		// Enter is consumed on both down and up, so the field never receives it.
		return true;
	}
}
