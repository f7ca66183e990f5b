/*
 * Checks ImageLoader under Robolectric. Covered are the fixed icons for a folder, the storage root
 * and a missing file, the fallback icon for a file that is no image, the cached and faded-in
 * thumbnail of a real image, and the fade-in of an image read from a StreamSource. Real PNGs are
 * written with ImageIO into a temporary folder. Each background load is completed by waiting on
 * the view's task in ImageLoader.tasks and then idling the main looper.
 */
package com.veldavel.xsprite.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.veldavel.xsprite.R;
import com.veldavel.xsprite.XWLib;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh view.
	 */
	private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

	/**
	 * Delayed loads are posted on the view, which runs them only in a window.
	 */
	@Before
	public void showView() {
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
	}

	private File png(int width, int height) throws Exception {
		File file = tmp.newFile();
		// Writes an all-black RGB image of the given size, which decodes like any real PNG.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/**
	 * Waits for the view's background decode, then runs what it posts.
	 */
	private void finishLoad() throws Exception {
		// get blocks for up to ten seconds until the background decode returns; idling then runs
		// the task's onPostExecute.
		ImageLoader.tasks.get(view).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int shownResource(File file) {
		ImageLoader.loadFileInto(file, view);
		// Reads the drawable right after the call, so this only sees icons that are set
		// synchronously.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void fileIcons() throws Exception {
		assertEquals(R.drawable.folder, shownResource(tmp.newFolder()));
		assertEquals(R.drawable.folder_root, shownResource(Environment.getExternalStorageDirectory()));
		// A path that does not exist gets the unknown icon at once, with no background decode.
		assertEquals(R.drawable.unknown_icon, shownResource(new File(tmp.getRoot(), "missing")));
		// As on a device, a file that is no image decodes to nothing.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ImageLoader.loadFileInto(tmp.newFile("notes.txt"), view);
		finishLoad();
		// The decode gave null, so FileImageLoadTask fell back to the plain file icon.
		assertEquals(R.drawable.filedialog_file, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void fileThumbnailIsCachedAndFadedIn() throws Exception {
		File image = png(400, 200);
		ImageLoader.loadFileDelayed(view, image, 50);
		// Advancing the clock by the 50 ms delay lets the posted load start its task.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		finishLoad();
		TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
		BitmapDrawable thumbnail = (BitmapDrawable) shown.getDrawable(1);
		// The short side is 200, and 200 / 96 = 2, so every second pixel is kept and the 400 wide
		// image comes out 200 wide.
		assertEquals(200, thumbnail.getBitmap().getWidth());
		// The cache holds the very bitmap that is shown, under the file's thumbnail key.
		assertSame(thumbnail.getBitmap(), XWLib.bitmapCache.get(ThumbnailUtil.thumbnailPath(image)));

		ImageView other = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader.loadFileInto(image, other);
		// A second view gets the cached bitmap at once, as a plain BitmapDrawable, with no fade
		// and no waiting.
		assertSame(thumbnail.getBitmap(), ((BitmapDrawable) other.getDrawable()).getBitmap());
	}

	@Test
	public void streamImageFadesIn() throws Exception {
		final File image = png(30, 20);
		// A source that is always ready and reads the 30x20 PNG. Stream loads are not sampled
		// down, so the width stays 30.
		ImageLoader.loadImageDelayed(view, new StreamSource() {
			public boolean isReady() {
				return true;
			}

			public InputStream openStream() throws FileNotFoundException {
				return new FileInputStream(image);
			}
		}, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		finishLoad();
		// Layer 1 of the transition is the new image, the one faded in.
		assertTrue(view.getDrawable() instanceof TransitionDrawable);
		assertEquals(30, ((BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap().getWidth());
	}
}
