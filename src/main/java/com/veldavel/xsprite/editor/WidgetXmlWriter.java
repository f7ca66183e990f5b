/*
 * Writes a SkinHost to two files in its base directory: widget.xwl with descriptive info, and the
 * file named by getMainSrc as a xul document. The xul document holds window, menu, cores and
 * hotspots sections, written in that order. Callers open a writer with openInfoWriter or
 * openMainWriter and pass it to writeInfo or writeMain. Both write methods hold the widget's
 * monitor for the whole pass, so code that also synchronizes on the widget cannot change it
 * mid-write.
 */
package com.veldavel.xsprite.editor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlSerializer;

import com.veldavel.util.xml.serializer.XmlWriterImpl;
import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.Widget;

/**
 * Write the widget as XML format.
 */
public class WidgetXmlWriter {

	/**
	 * Open writer to write info to widget.xwl file.
	 */
	public static Writer openInfoWriter(SkinHost widget) throws IOException {
		File widgetInfo=new File(widget.getBaseDir(), "widget.xwl");
		if(!widgetInfo.exists()){
			widgetInfo.createNewFile();
		}

		// FileWriter replaces any existing content, so each call rewrites the whole info document.
		return new FileWriter(widgetInfo);
	}


	/**
	 * Write info to widget.xwl file.
	 */
	public static void writeInfo(SkinHost widget, Writer w) throws IOException{
		XmlSerializer s = null;
		synchronized (widget){
			// Each call makes a new serializer bound to the given writer, so no state carries over
			// between writes.
			s = new XmlWriterImpl();
			s.setOutput(w);

			s.startDocument("UTF-8", true);
			s.startTag(null, "xwidget");
			//Version 1.0
			s.attribute(null, "version", "1.0");
			//Info node
			s.startTag(null, "info");
			//Name
			writeTextTag(s, "name", widget.getName());
			//Namespace
			writeTextTag(s, "namespace", null);
			//Display name
			writeTextTag(s, "displayName", widget.getDisplayName());
			//Version
			writeTextTag(s, "version", widget.getVersion());
			//Author name
			writeTextTag(s, "authorName", widget.getAuthorName());
			//Description
			writeTextTag(s, "description", widget.getDescription());
			//Permission
			writeTextTag(s, "permissions", null);
			//Width
			writeTextTag(s, "Width", widget.getWidth() + "");
			//Height
			writeTextTag(s, "Height", widget.getHeight() + "");
			//Min platform ver
			writeTextTag(s, "minPlatformVersion", "0.1");
			//UI type
			writeTextTag(s, "uiType", "xul");
			//Main Source
			writeTextTag(s, "mainSrc", widget.getMainSrc());
			//Unique ID
			writeTextTag(s, "guid", null);
			//Update log
			writeTextTag(s, "updateLog", null);
			//Category
			writeTextTag(s, "category", "1");
			//Contact
			writeTextTag(s, "authorContact", null);
			//portAuthor
			writeTextTag(s, "portAuthorName", widget.getPortAuthorName());
			writeTextTag(s, "portAuthorContact", widget.getPortAuthorContact());

			s.endTag(null, "info");
			s.endTag(null, "xwidget");
			s.endDocument();
		}
}

	/**
	 * Null and empty text both produce an empty element, so every info tag is present even when it
	 * has no value; for example, namespace, guid and permissions always come out as empty tags.
	 */
	private static void writeTextTag(XmlSerializer s, String tagName, String text) throws IOException{
		s.startTag(null, tagName);
		if(text != null && text.length() > 0){
			s.text(text);
		}
		s.endTag(null, tagName);
	}

	/**
	 * Open writer to main src. The file would be created.
	 */
	public static Writer openMainWriter(SkinHost widget) throws IOException {
		// The main source path is resolved relative to the base directory, so a getMainSrc value
		// such as "main.xul" lands beside widget.xwl.
		File widgetInfo=new File(widget.getBaseDir(), widget.getMainSrc());
		if(!widgetInfo.exists()){
			widgetInfo.createNewFile();
		}

		return new FileWriter(widgetInfo);
	}

	/**
	 * Write the main XUL source.
	 */
	public static void writeMain(SkinHost widget, Writer w) throws IOException{
		// A null widget, or one whose loaded flag is false, gets nothing written to the writer.
		if(widget == null || !widget.loaded)
			return;

		XmlSerializer s = null;
		synchronized (widget){
			s = new XmlWriterImpl();
			s.setOutput(w);
			//Build the structure
			s.startDocument("UTF-8", true);
			s.startTag(null, "xul");
			//Ver 1.0
			s.attribute(null, "version", "1.0");
			//Write Window node
			writeWindow(widget, s);
			//Write Menu
			writeMenu(widget, s);
			//Write Cores node
			writeCores(widget, s);
			//Write Hotspot node
			writeHotspots(widget, s);
			//Close
			s.endTag(null, "xul");
			s.endDocument();
		}
	}

	private static void writeWindow(SkinHost widget, XmlSerializer s) throws IOException{
		s.startTag(null, "window");
		// A null map from getAttributes gives a window tag with no attributes, and its children
		// are still written.
		Map<String, String> nodeData = widget.getAttributes();
		// A null map gives a window tag with no attributes; the children are still written.
		if(nodeData == null){
			nodeData = Collections.emptyMap();
		}

		for(Entry<String, String> item : nodeData.entrySet()){
			// Null and empty values are skipped, so no attribute is written with an empty string.
			if(item.getValue() == null || item.getValue().length() == 0)
				continue;

			s.attribute(null, item.getKey(), item.getValue());
		}

		// Each top-level child is written by writeNode, which recurses depth first, so nesting in
		// the file matches the widget tree.
		for(Widget child : widget.getChildren()){
			writeNode(child, s);
		}

		s.endTag(null, "window");
	}

	/**
	 * Applies the same empty-value filter as the window tag, then writes the children in list
	 * order before closing the tag. getTagName is called again for the end tag and must return the
	 * same name.
	 */
	private static void writeNode(Widget child, XmlSerializer s) throws IOException{
		s.startTag(null, child.getTagName());
		Map<String, String> nodeData = child.getAttributes();

		for(Entry<String, String> item : nodeData.entrySet()){
			if(item.getValue() == null || item.getValue().length() == 0)
				continue;

			s.attribute(null, item.getKey(), item.getValue());
		}

		for(Widget subNode : child.getChildren()){
			writeNode(subNode, s);
		}

		s.endTag(null, child.getTagName());
	}

	private static void writeMenu(SkinHost widget, XmlSerializer s) throws IOException{
		s.startTag(null, "menu");
		// Menu items are flat: every attribute entry is written as it is, including empty values,
		// and no child nodes are written.
		for(MenuItem2 item : widget.getMenuItems()){
			s.startTag(null, item.getTagName());
			Map<String, String> attrs = item.getAttributes();
			for(Entry<String, String> itemEntry : attrs.entrySet()){
				s.attribute(null, itemEntry.getKey(), itemEntry.getValue());
			}

			s.endTag(null, item.getTagName());
		}
		s.endTag(null, "menu");
	}

	private static void writeHotspots(SkinHost widget, XmlSerializer s) throws IOException{
		s.startTag(null, "hotspots");
		// Like menu items, each hotspot writes all its attribute entries without filtering and has
		// no nested children.
		for(HotspotItem item : widget.getHotspots()){
			s.startTag(null, item.getTagName());
			Map<String, String> attrs = item.getAttributes();
			for(Entry<String, String> itemEntry : attrs.entrySet()){
				s.attribute(null, itemEntry.getKey(), itemEntry.getValue());
			}

			s.endTag(null, item.getTagName());
		}
		s.endTag(null, "hotspots");
	}

	private static void writeCores(SkinHost widget, XmlSerializer s) throws IOException{
		s.startTag(null, "cores");
		// Each core becomes one flat element whose attributes are copied entry by entry, with no
		// empty-value filter.
		for(CoreModule item : widget.getCores()){
			//Node start tag
			s.startTag(null, item.getTagName());
			//Attributes
			Map<String, String> nodeData = item.getAttributes();

			for(Entry<String, String> dataItem : nodeData.entrySet()){
				s.attribute(null, dataItem.getKey(), dataItem.getValue());
			}

			//Close tag
			s.endTag(null, item.getTagName());
		}
		s.endTag(null, "cores");
	}
}
