/*
 * Image source for ImageLoader: a readiness check plus a stream opener.
 */
package com.veldavel.xsprite.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface StreamSource {
		public boolean isReady();
		public InputStream openStream()throws FileNotFoundException;
}
