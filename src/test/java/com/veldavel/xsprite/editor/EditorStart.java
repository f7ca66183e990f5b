/*
 * Runs the editor by hand as a JUnit test. It opens EditorHost on the folder named by the skin
 * system property, or on widget under the working directory when none is given, and prints either
 * the listed items or that the skin did not load.
 */
package com.veldavel.xsprite.editor;

import com.veldavel.xsprite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the editor here, where Robolectric is its host, on the skin folder named by -Dskin, and
 * prints the items that its screen lists. The default test run leaves it out; the README runs it:
 * mvn -B -q test -Dtest=EditorStart -Dskin=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {

	@Test
	public void start() throws Exception {
		File dir = new File(System.getProperty("skin", "widget")).getAbsoluteFile();
		EditorHost editor = EditorHostTest.start(dir);
		// start waits at most five seconds, so a slow or failed load still reaches this line, with
		// loaded false.
		System.out.println(editor.skin.loaded ? "Skin " + dir + " lists:" : "Skin " + dir + " did not load");
		for (String row : EditorHostTest.listed(editor, R.id.list_items)) {
			System.out.println(row);
		}
	}
}
