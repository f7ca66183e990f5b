package com.veldavel.xsprite.util;

import android.content.Context;
import android.util.Log;

import com.veldavel.xsprite.R;

import java.lang.reflect.Field;

public class ResourceUtil {
	/**
	 * Finds a string by the name of a public static int field on R.string. A missing field
	 * gives null. An id with no string resource throws Resources.NotFoundException, which is not
	 * caught.
	 */
	public static final String getStringByName(Context context, String resName) {
		String s = null;
		try {
			Field f = R.string.class
					.getField(resName);
			int resId = f.getInt(null);
			Log.d("CommonUtil", resName + "=" + resId);
			s = context.getResources().getString(resId);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return s;
	}
}
