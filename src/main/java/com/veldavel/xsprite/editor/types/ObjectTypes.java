/*
 * Each call returns a new array, so one caller's changes never reach another. Widget tags come
 * from objectTypes, core tags from coreTypes.
 */
package com.veldavel.xsprite.editor.types;

/**
 * The tag names that the skin loader turns into widgets and cores.
 */
public class ObjectTypes {

	public static String[] objectTypes() {
		return new String[] {"text", "image", "layer", "progressBar", "cal", "button", "rotator",
				"numbImage", "roundLine", "circle", "line", "pie"};
	}

	public static String[] coreTypes() {
		return new String[] {"dateTimeCore", "cpuCore", "ramCore", "photoAlbumCore", "diskCore",
				"batteryCore", "weatherCore", "shortCutCore", "netMonitorCore"};
	}
}
