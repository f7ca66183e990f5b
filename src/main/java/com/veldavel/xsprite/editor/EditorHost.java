/*
 * An editor activity with two lists: the items of the shared SkinHost, and the attribute keys and
 * values of the tapped item. openSkin registers the host in AppContext. It then either loads
 * widget.xwl asynchronously, refreshing in onXmlLoaded, or starts an empty skin with main.xul.
 * Every change (an edited value, an added item or a finished load) ends in refreshItems. That
 * method rebuilds items, itemAttributes and labels in parallel, so one list position indexes all
 * three. The options open AddObjectDialog in a NameUtils mode, save through WidgetXmlWriter, or
 * show WidgetFilesFragment over the lists.
 */
package com.veldavel.xsprite.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.util.SkinXmlLoader;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The editor: opens the skin folder named by the Intent's data (else "widget" in the app's external
 * files dir), lists its items, edits their attribute values, adds items and saves the skin.
 */
public class EditorHost extends Activity {
	/**
	 * The value text of the attribute row being edited, and its text before the edit.
	 */
	TextView valueView;
	String oldValue;
	/**
	 * This is the same host that AppContext shares, so dialogs and the files fragment work on this
	 * skin.
	 */
	SkinHost skin;
	/**
	 * The listed items (widgets depth-first, cores, menu items, hotspots) and their attributes.
	 */
	private final List<Object> items = new ArrayList<Object>();
	/**
	 * Parallel to items and labels: index i in each list describes the same row.
	 */
	private final List<Map<String, String>> itemAttributes = new ArrayList<Map<String, String>>();
	private final List<String> labels = new ArrayList<String>();
	/**
	 * selected and attributes come from the same tapped row. attributes stays null until the first
	 * tap, so the attribute list starts empty.
	 */
	private Object selected;
	private Map<String, String> attributes;
	private final List<String> keys = new ArrayList<String>();
	private ArrayAdapter<String> itemAdapter;
	private ArrayAdapter<String> attributeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_host);
		// The adapter wraps labels itself, so refreshItems edits that list in place and then only
		// notifies.
		itemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
		ListView itemList = (ListView) findViewById(R.id.list_items);
		itemList.setAdapter(itemAdapter);
		itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				selected = items.get(position);
				attributes = itemAttributes.get(position);
				refreshItems();
			}
		});
		// Two-line rows: text1 shows the key from keys, and text2 is filled from attributes below.
		attributeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, keys) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The value is looked up when each row is drawn, so a changed map shows after
				// notifyDataSetChanged. A missing key shows empty text.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text2)).setText(attributes.get(getItem(position)));
				return row;
			}
		};
		ListView attributeList = (ListView) findViewById(R.id.list_attributes);
		attributeList.setAdapter(attributeAdapter);
		attributeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				editValue(view, keys.get(position));
			}
		});
		// Called last, because refreshItems needs both adapters created above.
		openSkin();
	}

	private void openSkin() {
		Uri data = getIntent().getData();
		// A data Uri gives the folder path. Without one the default folder is used, and mkdirs
		// creates it on the first run.
		File dir = data != null ? new File(data.getPath()) : new File(getExternalFilesDir(null), "widget");
		dir.mkdirs();
		// A null context makes SkinHost read the folder from disk. The overrides refresh the lists
		// after a load and show a toast on failure.
		skin = new SkinHost(null, dir.getPath()) {
			@Override
			public void onXmlLoaded() {
				super.onXmlLoaded();
				refreshItems();
			}

			@Override
			public void onLoadFailed(Exception e) {
				super.onLoadFailed(e);
				Toast.makeText(EditorHost.this, R.string.msg_load_failed, Toast.LENGTH_LONG).show();
			}
		};
		AppContext.getInstance().setSkin(skin);
		File info = new File(dir, "widget.xwl");
		// Without widget.xwl this is a new skin, which exists at once, so refreshItems is called
		// here rather than from onXmlLoaded.
		if (info.exists()) {
			SkinXmlLoader.loadSkinAsync(info.getPath(), skin);
		} else {
			skin.startNew("main.xul");
			refreshItems();
		}
	}

	/**
	 * Lists the skin's items, and the attributes of the selected one.
	 */
	void refreshItems() {
		// The three parallel lists are cleared together and refilled in one order: widgets
		// depth-first, then cores, menu items and hotspots.
		items.clear();
		itemAttributes.clear();
		labels.clear();
		addWidgets(skin.getChildren(), "");
		for (CoreModule core : skin.getCores()) {
			addItem(core, core.getTagName(), core.getAttributes(), "");
		}
		for (MenuItem2 item : skin.getMenuItems()) {
			addItem(item, item.getTagName(), item.getAttributes(), "");
		}
		for (HotspotItem item : skin.getHotspots()) {
			addItem(item, item.getTagName(), item.getAttributes(), "");
		}
		itemAdapter.notifyDataSetChanged();
		keys.clear();
		if (attributes != null) {
			keys.addAll(attributes.keySet());
		}
		attributeAdapter.notifyDataSetChanged();
	}

	private void addWidgets(List<Widget> widgets, String indent) {
		for (Widget widget : widgets) {
			addItem(widget, widget.getTagName(), widget.getAttributes(), indent);
			// Each nesting level adds two spaces, so a child of a top-level widget is labelled
			// like "  text1 (text)".
			addWidgets(widget.getChildren(), indent + "  ");
		}
	}

	private void addItem(Object item, String tagName, Map<String, String> attrs, String indent) {
		items.add(item);
		itemAttributes.add(attrs);
		// The label is the name attribute plus the tag, e.g. "text1 (text)". An item without a
		// name shows "null (text)".
		labels.add(indent + attrs.get("name") + " (" + tagName + ")");
	}

	/**
	 * Typing shows in the row at once; OK keeps the value, Cancel or Back restores the row.
	 */
	private void editValue(View row, final String key) {
		// Only the tapped row changes while typing; attributes is left untouched until OK.
		valueView = (TextView) row.findViewById(android.R.id.text2);
		oldValue = valueView.getText().toString();
		final EditText input = new EditText(this);
		input.setText(oldValue);
		input.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				valueView.setText(s.toString());
			}
		});
		new AlertDialog.Builder(this).setTitle(key).setView(input)
				.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The new value goes into the selected item's map. init then re-reads it,
						// so derived fields such as a core's name follow the edit.
						attributes.put(key, input.getText().toString());
						if (selected instanceof Widget) {
							((Widget) selected).init();
						} else if (selected instanceof CoreModule) {
							((CoreModule) selected).init();
						}
						refreshItems();
					}
				})
				.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling rather than dismissing sends this button through the same
						// cancel listener as Back, which restores the row.
						dialog.cancel();
					}
				})
				.setOnCancelListener(new CancelRestoreListener(this)).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.editor, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Maps the menu choice onto NameUtils modes: 1 object, 2 core, 3 menu item, 4 hotspot. 0
		// means some other option was chosen.
		int mode = id == R.id.action_add_object ? 1 : id == R.id.action_add_core ? 2
				: id == R.id.action_add_menu_item ? 3 : id == R.id.action_add_hotspot ? 4 : 0;
		if (mode != 0) {
			AppContext.getInstance().getNameUtils().setMode(mode);
			// A selected widget is passed as the parent; for any other selection null is passed.
			AddObjectDialog dialog = new AddObjectDialog(this,
					selected instanceof Widget ? (Widget) selected : null, false);
			// Refreshing on dismiss covers both OK and cancel, so an added item shows up in the
			// list.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					refreshItems();
				}
			});
			dialog.show();
			return true;
		}
		if (id == R.id.action_save) {
			save();
			return true;
		}
		if (id == R.id.action_files) {
			// The fragment replaces the editor frame and goes on the back stack, so Back returns
			// to the lists.
			getFragmentManager().beginTransaction().replace(R.id.editor_frame, new WidgetFilesFragment())
					.addToBackStack(null).commit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Writes widget.xwl and the main source. A skin that did not load is not written over.
	 */
	private void save() {
		// loaded stays false while a load is pending or after it failed, so files on disk are not
		// overwritten by an empty window.
		if (skin.loaded) {
			try {
				Writer w = WidgetXmlWriter.openInfoWriter(skin);
				WidgetXmlWriter.writeInfo(skin, w);
				w.close();
				w = WidgetXmlWriter.openMainWriter(skin);
				WidgetXmlWriter.writeMain(skin, w);
				w.close();
				Toast.makeText(this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
				// Returning here skips the failure toast, which is reached only when the skin is
				// not loaded or an IOException occurred.
				return;
			} catch (IOException e) {
				Log.e("EditorHost", "Saving failed", e);
			}
		}
		Toast.makeText(this, R.string.msg_save_failed, Toast.LENGTH_SHORT).show();
	}
}
