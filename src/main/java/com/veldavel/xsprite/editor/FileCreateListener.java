/*
 * Handles the confirm button of a create dialog. An empty name only shows a toast. Otherwise the
 * fragment's file manager creates a file when the menu item's id is 1 and a folder for any other
 * id. The delete action is then hidden and the manager is reset to mode 0, whatever the result.
 */
package com.veldavel.xsprite.editor;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.veldavel.xsprite.R;

class FileCreateListener implements DialogInterface.OnClickListener {
	private final MenuItem menuItem;
	private final EditText nameInput;
	final WidgetFilesFragment fragment;

	FileCreateListener(WidgetFilesFragment _fragment, EditText nameInput,
					   MenuItem resultItem){
		this.fragment = _fragment;
		this.nameInput = nameInput;
		this.menuItem = resultItem;
	}

	public void onClick(DialogInterface dialog, int which) {
		String name=nameInput.getText().toString();
		if(name.length() == 0){
			Toast.makeText(fragment.getActivityContext(), R.string.msg_create_file_no_name,
					Toast.LENGTH_SHORT).show();
		}else{
			boolean valid = false;
			if(menuItem.getItemId() == 1){
				valid = fragment.fileManager.createFile(name);
			}else{
				valid = fragment.fileManager.createFolder(name);
			}

			fragment.menu.findItem(R.id.action_file_delete)
					.setVisible(false);
			fragment.fileManager.setMode(0);

			// The list is reloaded only when the manager reports that creation succeeded.
			if(valid){
				fragment.fileManager.refresh();
			}
		}
	}
}
