/*
 * Unit tests for the file and string helpers. They cover a zip and unzip round trip, the refusal
 * to unzip an entry that leads out of the target folder, gunzip to a string, the string cutting
 * helpers, and looking up a string resource by its name.
 */
package com.veldavel.xsprite.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipThenUnzipGivesBackTheTree() throws Exception {
		File skin = tmp.newFolder("skin");
		// The empty folder checks that unzip also recreates directories that hold no files.
		new File(skin, "img/empty").mkdirs();
		Files.writeString(new File(skin, "main.xul").toPath(), "<xul/>");
		Files.writeString(new File(skin, "img/a.txt").toPath(), "a");
		String zip = tmp.getRoot() + "/skin.zip";
		ZipUtil.zip(skin.getPath(), zip);
		File out = tmp.newFolder("out");
		ZipUtil.unzip(zip, out.getPath());
		// The zip keeps the top folder's name, so the files come back under out/skin.
		assertEquals("<xul/>", Files.readString(new File(out, "skin/main.xul").toPath()));
		assertEquals("a", Files.readString(new File(out, "skin/img/a.txt").toPath()));
		assertTrue(new File(out, "skin/img/empty").isDirectory());
	}

	@Test
	public void unzipRefusesAnEntryOutsideTheTarget() throws Exception {
		File zip = tmp.newFile("evil.zip");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
			// The entry's path uses .. to lead out of the folder being unzipped into.
			z.putNextEntry(new ZipEntry("../out2/a.txt"));
			z.write('a');
		}
		try {
			ZipUtil.unzip(zip.getPath(), tmp.newFolder("out").getPath());
			fail();
		} catch (IOException e) {
			// The IOException must come before anything is written outside the target.
			assertFalse(new File(tmp.getRoot(), "out2/a.txt").exists());
		}
	}

	@Test
	public void gunzipToString() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
			gz.write("<skin/>".getBytes());
		}
		assertEquals("<skin/>", GzipUtil.gunzipToString(new ByteArrayInputStream(bytes.toByteArray())));
		// A null stream gives null instead of an exception.
		assertNull(GzipUtil.gunzipToString(null));
	}

	@Test
	public void stringCuts() {
		// cutBefore keeps the text before the first separator.
		assertEquals("a", StringUtil.cutBefore("a::b", "::"));
		// cutAfter cuts at the first separator only, so a::b::c keeps b::c.
		assertEquals("b::c", StringUtil.cutAfter("a::b::c", "::"));
		// With no separator in the text, cutAfter returns the whole string.
		assertEquals("abc", StringUtil.cutAfter("abc", "::"));
		// The literal text "null" counts as empty.
		assertTrue(StringUtil.isEmptyOrNull("null"));
		assertFalse(StringUtil.isEmptyOrNull("x"));
	}

	@Test
	public void stringByName() {
		assertEquals("Cancel", ResourceUtil.getStringByName(RuntimeEnvironment.getApplication(), "Cancel"));
		// A name with no matching string resource gives null.
		assertNull(ResourceUtil.getStringByName(RuntimeEnvironment.getApplication(), "no_such_string"));
	}
}
