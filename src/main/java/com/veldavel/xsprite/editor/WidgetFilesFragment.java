/*
 * A fragment that shows the skin folder through a FileManager rooted at AppContext's skin base
 * directory. Taps and long taps go to FileClickListener and FileLongClickListener, which receive
 * this fragment and read the mode through getMode. Menu ids 1 to 3 are added in code next to the
 * inflated menu. Choosing 1 or 2 stores the mode and asks for a name. Choosing 3 switches to
 * selecting and shows the delete item, which asks for confirmation before FileDeleteListener runs.
 */
package com.veldavel.xsprite.editor;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.veldavel.xsprite.R;

/**
 * The files of the skin folder. Options: 1 new file, 2 new folder, 3 select, then delete.
 */
public class WidgetFilesFragment extends Fragment {
	FileManager fileManager;
	Menu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Built once in onCreate, so the list keeps its folder and marks when the view is
		// recreated.
		fileManager = new FileManager(getActivity(), AppContext.getInstance().getSkin().getBaseDir());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// Opaque, so the editor's lists below do not show through.
		TypedArray a = getActivity().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
		list.setBackgroundColor(a.getColor(0, Color.BLACK));
		a.recycle();
		list.setAdapter(fileManager);
		list.setOnItemClickListener(new FileClickListener(this));
		list.setOnItemLongClickListener(new FileLongClickListener(this));
		return list;
	}

	Context getActivityContext() {
		return getActivity();
	}

	int getMode() {
		return fileManager.getMode();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.files, menu);
		// Plain ids 1 to 3 match FileManager's mode numbers, so the chosen id is stored directly
		// as the mode.
		menu.add(0, 1, 0, R.string.new_file);
		menu.add(0, 2, 0, R.string.new_folder);
		menu.add(0, 3, 0, R.string.select);
		// Kept so that choosing select can show the delete item later.
		this.menu = menu;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == 1 || id == 2) {
			fileManager.setMode(id);
			EditText nameInput = new EditText(getActivity());
			new AlertDialog.Builder(getActivity()).setTitle(item.getTitle()).setView(nameInput)
					.setPositiveButton(R.string.OK, new FileCreateListener(this, nameInput, item))
					.setNegativeButton(R.string.Cancel, null).show();
			return true;
		}
		if (id == 3) {
			fileManager.setMode(3);
			menu.findItem(R.id.action_file_delete).setVisible(true);
			return true;
		}
		if (id == R.id.action_file_delete) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.msg_delete_files)
					.setPositiveButton(R.string.OK, new FileDeleteListener(this))
					.setNegativeButton(R.string.Cancel, null).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
