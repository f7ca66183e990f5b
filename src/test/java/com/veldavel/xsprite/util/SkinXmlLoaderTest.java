/*
 * Tests SkinXmlLoader on the demo skin, both from the app's assets and from a copy on disk, and
 * checks that what WidgetXmlWriter writes loads back to the same items. RecordingHost keeps the
 * failure callback, so a test can wait for either the loaded flag or an error. tree renders widget
 * names with nesting in parentheses. dump renders every item's tag and attributes in order, which
 * makes two hosts comparable as strings.
 */
package com.veldavel.xsprite.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldavel.xsprite.TestSkins;
import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.app.SkinInfo;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.editor.WidgetXmlWriter;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.Widget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkinXmlLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A host that keeps the failure it is told of.
	 */
	static class RecordingHost extends SkinHost {
		/**
		 * Stays null until onLoadFailed runs; tests read it after load returns.
		 */
		Exception failure;

		RecordingHost(Context context, String skinDir) {
			super(context, skinDir);
		}

		@Override
		public void onLoadFailed(Exception e) {
			failure = e;
		}

		/**
		 * Starts the asynchronous load, then polls for up to five seconds until the skin has
		 * loaded or a failure has arrived.
		 */
		RecordingHost load(String skinPath) throws InterruptedException {
			SkinXmlLoader.loadSkinAsync(skinPath, this);
			TestSkins.until(() -> loaded || failure != null);
			return this;
		}
	}

	@Test
	public void skinInfoFromAssets() {
		// Reads a skin's info from an asset folder synchronously; an asset folder with no skin
		// gives null.
		SkinInfo info = SkinXmlLoader.loadSkin(RuntimeEnvironment.getApplication(), "skins/demo");
		assertEquals("Demo", info.displayName);
		assertEquals("Ann", info.authorName);
		assertEquals(3, info.category);
		assertEquals("main.xul", info.mainSrc);
		assertEquals("1.2", info.version);
		assertNotNull(info.context);
		assertNull(SkinXmlLoader.loadSkin(RuntimeEnvironment.getApplication(), "skins/none"));
	}

	@Test
	public void windowFromAssetsLandsInHost() throws Exception {
		RecordingHost host = new RecordingHost(RuntimeEnvironment.getApplication(), "skins/demo").load("skins/demo");
		assertNull(host.failure);
		assertTrue(host.loaded);
		assertEquals(320, host.getWidth());
		// back holds clock and inner, inner holds icon and label, and rule sits beside back at the
		// root.
		assertEquals("back(clock,inner(icon,label)),rule", tree(host.getChildren()));
		assertEquals("layer", host.getChildren().get(0).getTagName());
		assertEquals("12:00", host.getChildren().get(0).getChildren().get(0).getAttributes().get("text"));
		// Cores keep file order; index 1 is the demo's weather core, together with its city
		// attribute.
		assertEquals("weatherCore", host.getCores().get(1).getTagName());
		assertEquals("Oslo", host.getCores().get(1).getAttributes().get("city"));
		assertEquals("open", host.getMenuItems().get(0).getAttributes().get("name"));
		assertEquals("tap", host.getHotspots().get(0).getAttributes().get("name"));
	}

	@Test
	public void missingInfoOrMissingOrBrokenMainSourceFails() throws Exception {
		File dir = tmp.newFolder("skin");
		// A null context is enough for loads from disk. The empty folder has no info file, so this
		// load fails.
		RecordingHost host = new RecordingHost(null, dir.getPath()).load(dir + "/widget.xwl");
		assertNotNull(host.failure);

		TestSkins.copyDemo(dir);
		new File(dir, "main.xul").delete();
		// The info file is now present, but the main source it names has been deleted.
		host = new RecordingHost(null, dir.getPath()).load(dir + "/skin.ini");
		assertNotNull(host.failure);

		try (Writer w = new FileWriter(new File(dir, "main.xul"))) {
			// The text tag is never closed, so the XML is malformed; the load must fail and leave
			// loaded false.
			w.write("<xul><window><text name=\"a\"></window>");
		}
		host = new RecordingHost(null, dir.getPath()).load(dir + "/skin.ini");
		assertNotNull(host.failure);
		assertFalse(host.loaded);
	}

	@Test
	public void savedSkinLoadsBackTheSame() throws Exception {
		File dir = TestSkins.copyDemo(tmp.newFolder("skin"));
		RecordingHost host = new RecordingHost(null, dir.getPath()).load(dir + "/skin.ini");
		// The info file is written first. main.xul is deleted before the window is written, so the
		// reload can only read what the writer produced.
		Writer w = WidgetXmlWriter.openInfoWriter(host);
		WidgetXmlWriter.writeInfo(host, w);
		w.close();
		new File(dir, "main.xul").delete();
		w = WidgetXmlWriter.openMainWriter(host);
		WidgetXmlWriter.writeMain(host, w);
		w.close();

		// The written info keeps the demo's display name and main source.
		SkinInfo info = SkinXmlLoader.loadSkinFile(dir + "/widget.xwl");
		assertEquals("Demo", info.displayName);
		assertEquals("main.xul", info.mainSrc);
		RecordingHost again = new RecordingHost(null, dir.getPath()).load(dir + "/widget.xwl");
		assertTrue(again.loaded);
		// The comparison covers window attributes, every widget's tag and attributes in nesting
		// order, and the cores, menu items and hotspots.
		assertEquals(dump(host), dump(again));

		// A window without attributes still closes around its widgets.
		again.setWindowAttributes(null);
		// Written and loaded again; only the widget trees are compared, since the window
		// attributes now differ.
		w = WidgetXmlWriter.openMainWriter(again);
		WidgetXmlWriter.writeMain(again, w);
		w.close();
		again = new RecordingHost(null, dir.getPath()).load(dir + "/widget.xwl");
		assertEquals(tree(host.getChildren()), tree(again.getChildren()));
	}

	private static String tree(List<Widget> widgets) {
		StringBuilder s = new StringBuilder();
		for (Widget w : widgets) {
			// A comma goes before every name except the first.
			s.append(s.length() > 0 ? "," : "").append(w.getName());
			if (!w.getChildren().isEmpty()) {
				// Children follow in parentheses, recursively.
				s.append('(').append(tree(w.getChildren())).append(')');
			}
		}
		return s.toString();
	}

	/**
	 * Every item's tag and attributes, widgets with their nesting.
	 */
	private static String dump(SkinHost host) {
		// Starts with the window's attributes, then adds the widgets, cores, menu items and
		// hotspots in list order.
		StringBuilder s = new StringBuilder(host.getAttributes().toString());
		dumpWidgets(host.getChildren(), s);
		for (CoreModule c : host.getCores()) {
			s.append(c.getTagName()).append(c.getAttributes());
		}
		for (MenuItem2 m : host.getMenuItems()) {
			s.append(m.getTagName()).append(m.getAttributes());
		}
		for (HotspotItem h : host.getHotspots()) {
			s.append(h.getTagName()).append(h.getAttributes());
		}
		return s.toString();
	}

	private static void dumpWidgets(List<Widget> widgets, StringBuilder s) {
		for (Widget w : widgets) {
			// Each widget opens with < followed by its tag and attributes, then its children, and
			// closes with >, so the nesting shows in the string.
			s.append('<').append(w.getTagName()).append(w.getAttributes());
			dumpWidgets(w.getChildren(), s);
			s.append('>');
		}
	}
}
