/*
 * Describes a grid of items with row and column counts, index-based move, insert and removal, and
 * a width and height.
 */
package com.veldavel.xsprite.editor;

public interface ItemModel {
	public int getRowCount();
	public int getColumnCount();
	
	public void setRowCount(int count);
	public void setColumnCount(int count);
	
	public boolean moveItem(int fromIndex, int toIndex);
	
	public void removeItem(int index);
	
	public void insertItem(int index);

	public int getWidth();
	public int getHeight();
}
