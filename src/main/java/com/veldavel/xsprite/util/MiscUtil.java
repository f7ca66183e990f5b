/*
 * Static helpers: a stopwatch kept separately per thread, and a lenient integer parse for skin
 * categories.
 */
package com.veldavel.xsprite.util;

import android.os.SystemClock;

public class MiscUtil {
	/**
	 * Each thread times its own work.
	 */
	private static final ThreadLocal<Long> timerStart = new ThreadLocal<Long>();

	public static void startTimer() {
		timerStart.set(SystemClock.elapsedRealtime());
	}

	/**
	 * Milliseconds since this thread's startTimer.
	 */
	public static long elapsedTime() {
		// startTimer must have run on this thread first; otherwise get returns null and the
		// unboxing throws.
		return SystemClock.elapsedRealtime() - timerStart.get();
	}

	/**
	 * The category number of a skin; text that is no number gives 0.
	 */
	public static int parseCategory(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
