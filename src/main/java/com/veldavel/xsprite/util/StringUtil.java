package com.veldavel.xsprite.util;

/**
 * 
 * 字符串操作类
 */
public class StringUtil {
	/**
	 * Returns the text before the first separator, or str unchanged if separator is absent. Null
	 * or empty gives "". Example: cutBefore("a.b.c", ".") is "a".
	 */
	public static String cutBefore(String str, String separator) {
		try {
			if (null == str || "".equals(str)) {
				return "";
			} else {
				int index = str.indexOf(separator);
				if (index >= 0) {
					str = str.substring(0, index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static boolean isEmptyOrNull(String s) {
		// The literal text "null" also counts as empty.
		return s == null || "".equals(s) || "null".equals(s);
	}

	/*
	 * 分隔符号之后的字符串
	 */
	public static String cutAfter(String str, String separator) {
		try {
			if (null == str || "".equals(str)) {
				return "";
			} else {
				int index = str.indexOf(separator);
				if (index >= 0) {
					// Drops the whole match. Example: cutAfter("a::b::c", "::") is "b::c".
					str = str.substring(index + separator.length());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

}
