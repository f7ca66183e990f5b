/*
 * OK handler of the add dialog. It reads mode, objectType, nameEdit and parentName from the dialog
 * and builds the new item with a name attribute only.
 */
package com.veldavel.xsprite.editor;

import android.content.DialogInterface;

import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.util.AttributeMap;
import com.veldavel.xsprite.util.SkinXmlLoader;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.Widget;

/**
 * Adds the item of the dialog's mode to the skin, named as typed. A widget goes under the chosen
 * parent, or at the top level when there is none.
 */
class OkClickListener implements DialogInterface.OnClickListener {
	final AddObjectDialog dialog;

	OkClickListener(AddObjectDialog _dialog) {
		this.dialog = _dialog;
	}

	public void onClick(DialogInterface d, int which) {
		SkinHost skin = dialog.manager.getSkin();
		AttributeMap attrs = new AttributeMap();
		attrs.put("name", dialog.nameEdit.getText().toString());
		if (dialog.mode == 1) {
			// Widgets and cores come from the loader's factories for objectType. Each gets init
			// after its attributes, so derived fields such as the name are set before it is
			// inserted.
			Widget widget = SkinXmlLoader.createControl(dialog.objectType, skin);
			widget.setAttributes(attrs);
			widget.init();
			// parentName is null for "@Root", and findWidget then returns null, so the widget goes
			// to the top level.
			Widget parent = dialog.manager.findWidget(dialog.parentName);
			if (parent == null) {
				skin.addWidget(widget);
			} else {
				parent.addChild(widget);
			}
		} else if (dialog.mode == 2) {
			CoreModule core = SkinXmlLoader.createCore(dialog.objectType, skin);
			core.setAttributes(attrs);
			core.init();
			skin.addCore(core);
		} else if (dialog.mode == 3) {
			MenuItem2 item = new MenuItem2(skin);
			// Menu items and hotspots take a plain map and have no init step.
			item.setAttributes(attrs.toMap());
			skin.getMenuItems().add(item);
		} else if (dialog.mode == 4) {
			HotspotItem item = new HotspotItem(skin);
			item.setAttributes(attrs.toMap());
			skin.getHotspots().add(item);
		}
	}
}
