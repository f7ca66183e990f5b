/*
 * Builds the dialog for adding an object, core, menu item or hotspot. The constructor reads the
 * mode from the name helper, and buildLayout uses that mode to choose the title, the default name,
 * which rows are visible and which adapters are filled. onCreate builds the layout and registers
 * the buttons before calling super, so the view and buttons exist when the dialog sets itself up.
 * Every listener it creates is handed this dialog.
 */
package com.veldavel.xsprite.editor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.editor.types.ObjectTypes;
import com.veldavel.xsprite.widget.Widget;

import java.util.List;

public class AddObjectDialog extends AlertDialog {

	TextView messageView;
	EditText nameEdit;
	AppContext manager;
	NameUtils nameHelper;
	String objectType;
	int mode;
	//Parent
	private Widget parentItem;
	private boolean editing;
	String parentName;
	String label;

	public AddObjectDialog(Context context) {
		super(context);

		//Get manager, name helper and the kind of object to add
		this.manager = AppContext.getInstance();
		this.nameHelper = manager.getNameUtils();
		// The mode is read once here. buildLayout branches on the values 1 to 4; any other value
		// leaves the title unchanged and objectType null.
		mode = nameHelper.getMode();
	}

	public AddObjectDialog(Context context, Widget item, boolean editing) {
		// Chaining to the one-argument constructor reads the mode before the parent and editing
		// flag are stored.
		this(context);
		this.parentItem = item;
		this.editing = editing;
	}

	private void buildLayout(){
		LayoutInflater inflater = this.getLayoutInflater();
		View v = inflater.inflate(R.layout.editor_add_object, null);

		messageView = (TextView)v.findViewById(R.id.text_msg);
		nameEdit = (EditText)v.findViewById(R.id.edit_name);

		//Title; mode 1: object, 2: core, 3: menu item, 4: hotspot
		if(mode == 2){
			this.setTitle(R.string.title_add_xcore);
		}
		else if(mode == 1){
			this.setTitle(R.string.title_add_xobject);
		}
		else if(mode == 3){
			this.setTitle(R.string.title_add_xmenu);
			// Menu items get the type "item", but their suggested name is built from "menuitem".
			objectType = "item";
			nameEdit.setText(NameUtils.createName("menuitem"));
		}else if(mode == 4){
			this.setTitle(R.string.title_add_xhotspot);
			objectType = "hotspot";
			nameEdit.setText(NameUtils.createName(objectType));
		}

		//Edit text
		if(nameEdit != null){
			nameEdit.addTextChangedListener(new NameWatcher(this));
			nameEdit.setOnKeyListener(new KeyHandler(this));
			//Object grid
			View objectRow=v.findViewById(R.id.type_row);
			// The type grid and its title row show only for objects and cores, and the parent row
			// only for objects (mode 1), though the spinner is still filled for cores.
			objectRow.setVisibility(mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
			objectRow=v.findViewById(R.id.type_title_row);
			objectRow.setVisibility(mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
			//Parent spinner
			View parentRow = v.findViewById(R.id.parent_row);
			parentRow.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

			if(mode == 1 || mode == 2){
				ObjectGridAdapter adapter = new ObjectGridAdapter(getContext(), mode == 1 ?
						ObjectTypes.objectTypes() : ObjectTypes.coreTypes());
				GridView objectGrid = (GridView)v.findViewById(R.id.grid_objects);
				objectGrid.setAdapter(adapter);
				objectGrid.setSelection(0);
				// The grid starts on its first entry, so objectType and the suggested name both
				// match position 0 until a grid click changes them.
				objectType = adapter.getTypeName(0);
				nameEdit.setText(NameUtils.createName(objectType));
				//Click listener
				objectGrid.setOnItemClickListener(new ObjectClickListener(this, adapter));
				//Parent spinner
				Spinner parentSpinner = (Spinner)v.findViewById(R.id.spinner_parent);
				List<String> namesList = manager.getObjectNames();
				// "@Root" goes in at index 0, so every object name moves down one place and
				// position 0 stands for no parent.
				namesList.add(0, "@Root");
				ArrayAdapter<String> parentAdapter = new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_list_item_1, android.R.id.text1, namesList);
				parentSpinner.setAdapter(parentAdapter);

				//Select the parent
				if(parentItem != null){
					// The parent's name is looked up in the list after "@Root" was inserted, so
					// the found index lines up with the spinner's positions.
					parentSpinner.setSelection(namesList.indexOf(parentItem.getName()));
				}else{
					//Always set "@Root"
					parentSpinner.setSelection(0);
				}

				parentSpinner.setOnItemSelectedListener(new ParentSelectListener(this, parentSpinner));
			}

			// The view is attached only when the name field was found in the inflated layout.
			this.setView(v);
		}
	}

	public void setParentName(String parentName){
		this.parentName = parentName;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The layout and buttons are set before super.onCreate because AlertDialog installs its
		// custom view and buttons during onCreate.
		buildLayout();
		//Buttons
		setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.Cancel),
				new CancelClickListener(this));
		setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.OK),
				new OkClickListener(this));
		super.onCreate(savedInstanceState);
	}

}
