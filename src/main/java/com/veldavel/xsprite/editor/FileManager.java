/*
 * A list adapter over the entries of current, a folder inside root, driven by the files fragment.
 * refresh rebuilds files from disk in sorted order, with the parent first when below root; every
 * navigation, create and delete ends in a refresh. Marked entries are kept in selected as File
 * objects, so marks stay with their files across refreshes and folder changes. mode is only stored
 * here, for the fragment's listeners to read.
 */
package com.veldavel.xsprite.editor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.util.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The entries of the current folder below the skin folder. Below the skin folder the first row,
 * "..", leads back up. Modes: 0 browse, 1 new file, 2 new folder, 3 select.
 */
public class FileManager extends BaseAdapter {
	private final Context context;
	private final File root;
	private File current;
	private final List<File> files = new ArrayList<File>();
	private final Set<File> selected = new HashSet<File>();
	private int mode;

	public FileManager(Context context, File root) {
		this.context = context;
		this.root = root;
		this.current = root;
		refresh();
	}

	public void refresh() {
		files.clear();
		if (!current.equals(root)) {
			// The parent is stored as an ordinary File, so opening position 0 works like opening
			// any folder. isUp tells it apart for the ".." label.
			files.add(current.getParentFile());
		}
		File[] list = current.listFiles();
		if (list != null) {
			// File compares by path, so entries within one folder come in name order, with folders
			// and files mixed.
			Arrays.sort(list);
			files.addAll(Arrays.asList(list));
		}
		notifyDataSetChanged();
	}

	private boolean isUp(int position) {
		return position == 0 && !current.equals(root);
	}

	public int getCount() {
		return files.size();
	}

	public File getItem(int position) {
		return files.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.file_row, parent, false);
		}
		File file = files.get(position);
		ImageLoader.loadFileDelayed((ImageView) view.findViewById(R.id.file_icon), file, 100);
		((TextView) view.findViewById(R.id.file_name)).setText(isUp(position) ? ".." : file.getName());
		// Views are recycled, so the background is set on every call, whether the entry is marked
		// or not.
		view.setBackgroundColor(selected.contains(file) ? Color.rgb(0x33, 0x66, 0x99) : Color.TRANSPARENT);
		return view;
	}

	/**
	 * A folder opens in the list; a file goes to the system's viewer.
	 */
	public void openItem(int position) {
		File file = files.get(position);
		if (file.isDirectory()) {
			current = file;
			refresh();
			return;
		}
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		// NEW_TASK lets startActivity work even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.msg_no_viewer, Toast.LENGTH_SHORT).show();
		}
	}

	public boolean createFile(String name) {
		try {
			// Returns false when the name already exists or the file cannot be created.
			return new File(current, name).createNewFile();
		} catch (IOException e) {
			return false;
		}
	}

	public boolean createFolder(String name) {
		// mkdir creates only one level, so "a/b" fails unless "a" already exists.
		return new File(current, name).mkdir();
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Marks an entry, or unmarks a marked one. The way up is never marked.
	 */
	public void selectItem(int position) {
		if (isUp(position)) {
			return;
		}
		File file = files.get(position);
		// remove reports whether the file was marked, so a single call toggles the mark.
		if (!selected.remove(file)) {
			selected.add(file);
		}
		notifyDataSetChanged();
	}

	/**
	 * Deletes the marked entries, folders with all they hold.
	 */
	public void deleteSelected() {
		for (File file : selected) {
			delete(file);
		}
		selected.clear();
		refresh();
	}

	/**
	 * Children are deleted first, since File.delete removes only an empty folder. Failures are
	 * ignored and leave the entry in place.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
