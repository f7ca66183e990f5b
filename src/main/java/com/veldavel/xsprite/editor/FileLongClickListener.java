/*
 * A long press selects the pressed item only while the fragment is in mode 3. Returning true
 * consumes the long press in every mode, so it is not also delivered as a normal click.
 */
package com.veldavel.xsprite.editor;

import android.view.View;
import android.widget.AdapterView;

class FileLongClickListener implements AdapterView.OnItemLongClickListener {
	final WidgetFilesFragment fragment;

	FileLongClickListener(WidgetFilesFragment _fragment){
		this.fragment = _fragment;
	}

	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
    	if(fragment.getMode() == 3){
    		fragment.fileManager.selectItem(position);
    	}
    	
    	return true;
    }
}
