/*
 * Drives the EditorHost activity end to end under Robolectric, each test on its own temporary
 * folder. The tests cover adding widgets, cores, menu items and hotspots, name checks in the add
 * dialog, keeping or cancelling an attribute edit, save and reopen, and the file browser. Helpers
 * start the activity on a folder URI and wait for the skin to load, read list rows as strings, tap
 * adapter rows and press a dialog's OK. Every tap or press is followed by idling the main looper,
 * so posted work has finished before the next assertion.
 */
package com.veldavel.xsprite.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.TestSkins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorHostTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Starts the editor on a skin folder, as the launcher would, and waits for the skin to load.
	 */
	static EditorHost start(File dir) throws Exception {
		// setup takes the activity through create, start and resume, with an ACTION_VIEW intent
		// that carries the folder as a file URI.
		EditorHost editor = Robolectric.buildActivity(EditorHost.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(dir))).setup().get();
		// The skin loads in the background, so this waits on the loaded flag. If the flag never
		// sets, until gives up after five seconds and later assertions fail.
		TestSkins.until(() -> editor.skin.loaded);
		return editor;
	}

	static List<String> listed(EditorHost editor, int listId) {
		AdapterView<?> list = editor.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are compared by their string form, for example "top (text)".
			rows.add(String.valueOf(list.getItemAtPosition(i)));
		}
		return rows;
	}

	private static void tap(AdapterView<?> list, int position) {
		// A real row view is built so the click carries one; the position also serves as the row
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses OK, then idles so the click handler and anything it posts have run.
	 */
	private static void ok(Dialog dialog) {
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private EditorHost demo() throws Exception {
		File dir = TestSkins.copyDemo(tmp.newFolder("skin"));
		// Renaming skin.ini to widget.xwl gives the info file the name that a save writes, as
		// savedSkinOpensWithTheSameItems shows.
		new File(dir, "skin.ini").renameTo(new File(dir, "widget.xwl"));
		return start(dir);
	}

	@Test
	public void addObjectUnderParentOrAtRoot() throws Exception {
		EditorHost editor = demo();
		// Row 0 of the item list is the layer back, and selecting it makes back the default parent
		// in the dialog below.
		tap(editor.findViewById(R.id.list_items), 0);
		shadowOf(editor).clickMenuItem(R.id.action_add_object);
		AddObjectDialog dialog = (AddObjectDialog) ShadowDialog.getLatestDialog();
		GridView grid = dialog.findViewById(R.id.grid_objects);
		// Twelve widget types are offered; grid position 1 is the image type, whose default name
		// is image1.
		assertEquals(12, grid.getCount());
		tap(grid, 1);
		assertEquals("image1", dialog.nameEdit.getText().toString());
		Spinner parents = dialog.findViewById(R.id.spinner_parent);
		assertEquals("back", parents.getSelectedItem());
		ok(dialog);
		// back already holds clock and inner, so the new image lands at child index 2.
		assertEquals("image1", editor.skin.getChildren().get(0).getChildren().get(2).getName());

		shadowOf(editor).clickMenuItem(R.id.action_add_object);
		dialog = (AddObjectDialog) ShadowDialog.getLatestDialog();
		// A fresh dialog starts on the text type again, as savedSkinOpensWithTheSameItems also
		// shows.
		assertEquals("text1", dialog.nameEdit.getText().toString());
		parents = dialog.findViewById(R.id.spinner_parent);
		// Spinner position 0 puts the object at the root. The root already holds back and rule, so
		// the new text becomes child 2.
		parents.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		dialog.nameEdit.setText("top");
		ok(dialog);
		assertEquals("top", editor.skin.getChildren().get(2).getName());
		assertEquals("text", editor.skin.getChildren().get(2).getTagName());
		assertTrue(listed(editor, R.id.list_items).contains("top (text)"));
	}

	@Test
	public void emptyOrTakenNameDisablesOk() throws Exception {
		EditorHost editor = demo();
		shadowOf(editor).clickMenuItem(R.id.action_add_object);
		AddObjectDialog dialog = (AddObjectDialog) ShadowDialog.getLatestDialog();
		TextView message = dialog.findViewById(R.id.text_msg);
		// An empty name and names already used in the demo skin, such as the widget clock and the
		// hotspot tap, must each disable OK and show a message.
		for (String name : new String[] {"", "clock", "tap", "time"}) {
			dialog.nameEdit.setText(name);
			assertFalse(name, dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
			assertFalse(name, message.getText().toString().isEmpty());
		}
		// Enter while the name is refused adds nothing: the root still holds two widgets
		// afterwards.
		dialog.nameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		dialog.nameEdit.setText("fresh");
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		assertEquals("", message.getText().toString());
		assertEquals(2, editor.skin.getChildren().size());
		// Once the name is accepted, Enter adds the object just as OK does.
		dialog.nameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fresh", editor.skin.getChildren().get(2).getName());
	}

	@Test
	public void addCoreMenuItemAndHotspot() throws Exception {
		EditorHost editor = demo();
		shadowOf(editor).clickMenuItem(R.id.action_add_core);
		AddObjectDialog dialog = (AddObjectDialog) ShadowDialog.getLatestDialog();
		// Nine core types are offered; position 5 adds a batteryCore, which follows the demo's two
		// cores at index 2.
		assertEquals(9, ((GridView) dialog.findViewById(R.id.grid_objects)).getCount());
		tap(dialog.findViewById(R.id.grid_objects), 5);
		ok(dialog);
		shadowOf(editor).clickMenuItem(R.id.action_add_menu_item);
		// Defaults are accepted, so names are numbered: menuitem1 follows the demo's one menu
		// item, and hotspot1 and hotspot2 follow its one hotspot.
		ok(ShadowDialog.getLatestDialog());
		for (int i = 0; i < 2; i++) {
			shadowOf(editor).clickMenuItem(R.id.action_add_hotspot);
			ok(ShadowDialog.getLatestDialog());
		}
		assertEquals("batteryCore1", editor.skin.getCores().get(2).getName());
		assertEquals("batteryCore", editor.skin.getCores().get(2).getTagName());
		assertEquals("menuitem1", editor.skin.getMenuItems().get(1).getAttributes().get("name"));
		assertEquals("hotspot1", editor.skin.getHotspots().get(1).getAttributes().get("name"));
		assertEquals("hotspot2", editor.skin.getHotspots().get(2).getAttributes().get("name"));
	}

	@Test
	public void editValueKeepsOnOkRestoresOnCancel() throws Exception {
		EditorHost editor = demo();
		// Item row 1 is the widget clock inside back; its attributes are listed as name and text.
		tap(editor.findViewById(R.id.list_items), 1);
		ListView attributes = editor.findViewById(R.id.list_attributes);
		assertEquals("[name, text]", listed(editor, R.id.list_attributes).toString());
		tap(attributes, 1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		// The value view follows the edit text as it changes, before OK is pressed.
		input.setText("13:30");
		assertEquals("13:30", editor.valueView.getText().toString());
		ok(dialog);
		assertEquals("13:30", editor.skin.getChildren().get(0).getChildren().get(0).getAttributes().get("text"));

		tap(attributes, 0);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("other");
		assertEquals("other", editor.valueView.getText().toString());
		// Cancel puts the old value back in the view and leaves the widget's name unchanged.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("clock", editor.valueView.getText().toString());
		assertEquals("clock", editor.skin.getChildren().get(0).getChildren().get(0).getName());
	}

	@Test
	public void savedSkinOpensWithTheSameItems() throws Exception {
		// An empty folder still opens, and nothing is listed until the two additions below.
		File dir = tmp.newFolder("new");
		EditorHost editor = start(dir);
		shadowOf(editor).clickMenuItem(R.id.action_add_object);
		ok(ShadowDialog.getLatestDialog());
		shadowOf(editor).clickMenuItem(R.id.action_add_core);
		ok(ShadowDialog.getLatestDialog());
		// A save writes both the info file widget.xwl and the window file main.xul.
		shadowOf(editor).clickMenuItem(R.id.action_save);
		assertTrue(new File(dir, "widget.xwl").exists());
		assertTrue(new File(dir, "main.xul").exists());
		List<String> items = listed(editor, R.id.list_items);
		assertEquals("[text1 (text), dateTimeCore1 (dateTimeCore)]", items.toString());
		// A second editor started on the same folder must list the same rows in the same order.
		assertEquals(items, listed(start(dir), R.id.list_items));
	}

	/**
	 * Clicks the menu, types the name into the EditText that forms the dialog's view, and
	 * confirms. The assertions below show that menu id 1 creates a file and id 2 a folder.
	 */
	private static void name(EditorHost editor, int menuId, String name) {
		shadowOf(editor).clickMenuItem(menuId);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(ask).getView()).setText(name);
		ok(ask);
	}

	@Test
	public void filesAreListedMadeOpenedAndDeleted() throws Exception {
		EditorHost editor = demo();
		File dir = editor.skin.getBaseDir();
		// Opens the file browser in the editor frame. The demo folder holds widget.xwl and
		// main.xul, hence two rows.
		shadowOf(editor).clickMenuItem(R.id.action_files);
		shadowOf(Looper.getMainLooper()).idle();
		WidgetFilesFragment files = (WidgetFilesFragment) editor.getFragmentManager()
				.findFragmentById(R.id.editor_frame);
		ListView list = (ListView) files.getView();
		assertEquals(2, list.getCount());

		// An empty name is refused with a toast, and the folder still holds its two files.
		name(editor, 1, "");
		assertEquals("Enter a name first", ShadowToast.getTextOfLatestToast());
		assertEquals(2, dir.list().length);
		name(editor, 1, "notes.txt");
		name(editor, 2, "art");
		assertTrue(new File(dir, "notes.txt").isFile());
		// notes.txt and the folder art bring the list to four rows.
		assertEquals(4, list.getCount());
		// Advancing the clock lets the delayed icon loads run; row 0 is the folder art.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ImageView icon = list.getChildAt(0).findViewById(R.id.file_icon);
		assertEquals(R.drawable.folder, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Opens art. Inside it the new a.txt is row 1, two rows in all, and tapping row 0 later
		// leads back up to four rows.
		tap(list, 0);
		name(editor, 1, "a.txt");
		assertTrue(new File(dir, "art/a.txt").isFile());
		assertEquals(2, list.getCount());
		tap(list, 1);
		// Tapping a file starts a view intent on it instead of changing folders.
		Intent view = shadowOf(editor.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("a.txt", view.getData().getLastPathSegment());
		tap(list, 0);
		assertEquals(4, list.getCount());

		shadowOf(editor).clickMenuItem(3);
		for (int position : new int[] {0, 2}) {
			// The long-click listener is called directly, with no row view. The checks after the
			// delete show that rows 0 and 2 are art and notes.txt.
			list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		}
		shadowOf(editor).clickMenuItem(R.id.action_file_delete);
		// Deleting the folder art also removes the a.txt it held.
		ok(ShadowDialog.getLatestDialog());
		assertEquals(2, list.getCount());
		assertFalse(new File(dir, "art").exists());
		assertFalse(new File(dir, "notes.txt").exists());
	}
}
