/*
 * Preference key and default value 1 for a stored mirror id.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.support;

public class Constants {
	public static final String PREF_MIRROR_ID = "PREF_MIRROR_ID";
	public static final int DEFAULT_MIRROR_ID = 1;
}
