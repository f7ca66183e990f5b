/*
 * Text watcher on the add dialog's name field. It checks each edit and shows the result in the
 * dialog's message view.
 */
package com.veldavel.xsprite.editor;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.veldavel.xsprite.R;

/**
 * An empty name, or one that an item already has, shows a message and disables OK.
 */
class NameWatcher implements TextWatcher {
	final AddObjectDialog dialog;

	NameWatcher(AddObjectDialog _dialog) {
		this.dialog = _dialog;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		String name = s.toString();
		// 0 marks a valid name. The empty check comes first, so "" reports empty rather than used.
		int message = name.length() == 0 ? R.string.msg_name_empty
				: NameUtils.isUsed(name) ? R.string.msg_name_used : 0;
		dialog.messageView.setText(message == 0 ? "" : dialog.getContext().getString(message));
		// The buttons do not exist until the dialog is created.
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (ok != null) {
			ok.setEnabled(message == 0);
		}
	}
}
