/*
 * Helpers for the Robolectric tests. One copies the demo skin from the test assets into a folder.
 * The other polls a condition while draining the main looper, so that results posted back from
 * background tasks get to run.
 */
package com.veldavel.xsprite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/**
 * Test help: the demo skin of the test assets on disk, and waiting for a background load.
 */
public class TestSkins {

	/**
	 * Copies assets/skins/demo (skin.ini, main.xul) into dir.
	 */
	public static File copyDemo(File dir) throws Exception {
		// The result of mkdirs is not checked; a folder that already exists is fine.
		dir.mkdirs();
		for (String name : new String[] {"skin.ini", "main.xul"}) {
			try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("skins/demo/" + name);
					OutputStream out = new FileOutputStream(new File(dir, name))) {
				// Each file is copied byte for byte, and try-with-resources closes both streams
				// even if the copy throws.
				in.transferTo(out);
			}
		}
		return dir;
	}

	/**
	 * Runs the main looper until done holds, for five seconds at most.
	 */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of about 10 ms give the five-second cap. On timeout the loop simply returns,
		// and the caller's own assertions report the failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling runs onPostExecute and any other callbacks waiting on the main looper, which
			// Robolectric holds until asked.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
