/*
 * Reads a gzip stream to its end into memory and returns the decompressed bytes as text; a null
 * stream gives null without reading anything.
 */
package com.veldavel.xsprite.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    public static String gunzipToString(InputStream in) throws IOException {
        String s = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPInputStream gis = new GZIPInputStream(in);
            int count;
            byte data[] = new byte[256];
            // read gives -1 at the end of the compressed data, which ends the loop; a 0 count just
            // writes nothing.
            while ((count = gis.read(data)) >= 0) {
                out.write(data, 0, count);
            }

            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            s = out.toString();
        }
        return s;
    }

}
