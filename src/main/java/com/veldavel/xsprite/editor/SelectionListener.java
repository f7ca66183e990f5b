/*
 * A single callback that is handed an EditorHost through onSelected.
 */
package com.veldavel.xsprite.editor;

public interface SelectionListener {

	public void onSelected(EditorHost host);
}
