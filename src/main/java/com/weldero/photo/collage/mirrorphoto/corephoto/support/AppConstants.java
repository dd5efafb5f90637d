/*
 * Shared constant table for the collage, camera and picker screens. It holds Intent extra keys and
 * action strings, preference key names with matching DEFAULT_ values, and fixed numbers for picker
 * limits, border and overlay ranges, text drawing, texture ids, file suffixes and a font folder
 * name. Nothing here holds state or runs code, so any class can read these values at any time.
 * Each key string repeats its constant's name, so the keys stay distinct as long as the constant
 * names do.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.graphics.Color;

/**
 * Every member is a compile-time constant, so Java inlines these values into the classes that use
 * them. After changing one, every class that reads it must be recompiled.
 */
public class AppConstants {
	/* Below parameters are to set up when building project */
	public static final boolean IS_DEBUG = false;
	
	/**
	 * Pick with ok button
	 */
	public static final String ACTION_MULTIPLE_PICK_WITH_OK_BTN = "ACTION_MULTIPLE_PICK_WITH_OK_BTN";

	/* Intent keys */
	public static final String INTENT_DEST_ACTIVITY = "INTENT_DEST_ACTIVITY";
	public static final String INTENT_TEMPLATE_INDEX = "INTENT_TEMPLATE_INDEX";
	public static final String INTENT_TEMPLATE_TYPE = "INTENT_TEMPLATE_TYPE";
	public static final String INTENT_PATH = "INTENT_PATH";
	public static final String INTENT_PATHS = "INTENT_PATHS";
	public static final String INTENT_IS_AFTER_EDIT = "INTENT_IS_AFTER_EDIT";
	public static final String INTENT_CAMERA_SETTINGS = "INTENT_CAMERA_SETTINGS";
	public static final String INTENT_FOR_FREE_COLLAGE = "INTENT_FOR_FREE_COLLAGE";
	public static final String INTENT_BUNDLE = "INTENT_BUNDLE";
	public static final String INTENT_FINISH_ITSELF = "INTENT_FINISH_ITSELF";
	public static final String INTENT_DONE_TO_FINISH = "INTENT_DONE_TO_FINISH";
	/**
	 * These are the extra keys for the picker's upper and lower photo counts.
	 * DEFAULT_MAX_NUM_SELECTED_PHOTOS and DEFAULT_MIN_NUM_SELECTED_PHOTOS below hold values of the
	 * same kind.
	 */
	public static final String INTENT_MULTIPLE_PICK_MAX_NUM = "INTENT_MULTIPLE_PICK_MAX_NUM";
	public static final String INTENT_MULTIPLE_PICK_MIN_NUM = "INTENT_MULTIPLE_PICK_MIN_NUM";
	public static final String INTENT_POSITION = "INTENT_POSITION";
	public static final String INTENT_FILE = "INTENT_FILE";
	public static final String INTENT_FILES = "INTENT_FILES";
	
	/**
	 * Action values are plain strings like ACTION_MULTIPLE_PICK_WITH_OK_BTN above. When one is
	 * read back from an Intent, compare it with equals rather than ==.
	 */
	public static final String ACTION_PICK = "ACTION_PICK";
	public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";

	/* Photo picker settings */
	public static final int DEFAULT_MIN_NUM_SELECTED_PHOTOS = 0;
	/**
	 * Together with the minimum of 0 above, the defaults give a range of 0 to 10 selected photos.
	 */
	public static final int DEFAULT_MAX_NUM_SELECTED_PHOTOS = 10;
	/** CAMERA collage settings */
	public final static int TAB_GRID = 1;
	/**
	 * The tab ids are 1 and 2, so the value 0 matches neither tab.
	 */
	public final static int TAB_CURVE = 2;

	// Collage
	public static final String PREF_TEXT_COLOR = "PREF_TEXT_COLOR";
	public static final String PREF_TEXT_BG_COLOR = "PREF_TEXT_BG_COLOR";
	public static final String PREF_STICKER_BG_COLOR = "PREF_STICKER_BG_COLOR";
	public static final String PREF_MAX_NUM_OF_TEXTURE = "PREF_MAX_NUM_OF_TEXTURE";
	public static final String PREF_COLLAGE_BG_COLOR = "PREF_COLLAGE_BG_COLOR";
	public static final String PREF_EFFECT_ID = "PREF_EFFECT_ID";
	public static final String PREF_BLENDER_ID = "PREF_BLENDER_ID";
	public static final String PREF_RANDOM_EFFECT = "PREF_RANDOM_EFFECT";
	public static final String PREF_EFFECT_HALF = "PREF_EFFECT_HALF";
	public static final String PREF_BLENDER_EFFECT_HALF = "PREF_BLENDER_EFFECT_HALF";
	public static final String PREF_SHAPE_ID = "PREF_SHAPE_ID";
	public static final String PREF_SHAPE_BG_COLOR = "PREF_SHAPE_BG_COLOR";
	public static final String PREF_SHAPE_BG_TRANSPARENT = "PREF_SHAPE_BG_TRANSPARENT";
	public static final String PREF_OPEN_TIMES = "PREF_OPEN_TIMES";
	public static final String PREF_DEFAULT_FONT_INDEX = "PREF_DEFAULT_FONT_INDEX";
	public static final String PREF_COLLAGE_BG_BORDER_WIDTH = "PREF_COLLAGE_BG_BORDER_WIDTH";
	/**
	 * Border width and radius both default to 0.02f, and the camera collage defaults below use the
	 * same value. These are floats, unlike the int color and id defaults.
	 */
	public static final float DEFAULT_COLLAGE_BG_BORDER_WIDTH = 0.02f;
	public static final String PREF_COLLAGE_BG_BORDER_RADIUS = "PREF_COLLAGE_BG_BORDER_RADIUS";
	public static final float DEFAULT_COLLAGE_BORDER_RADIUS = 0.02f;
	public static final float MIN_BORDER_RADIUS = 0.0f;
	/**
	 * Adding MIN and RANGE gives the top of each span: 0.0 + 0.2 = 0.2 for the border radius, and
	 * 0.5 + 3.0 = 3.5 for the overlay scale.
	 */
	public static final float RANGE_BORDER_RADIUS = 0.2f;
	public static final float MIN_OVERLAY_SCALE = 0.5f;
	public static final float RANGE_OVERLAY_SCALE = 3.0f;

	/* Selfie camera */
	public static final String PREF_FRAME_ID = "PREF_FRAME_ID";
	public static final String PREF_COLLAGE_CAMERA_GRID_ID = "PREF_COLLAGE_CAMERA_GRID_ID";
	public static final String PREF_SHOW_AFTER_CAPTURE = "PREF_SHOW_AFTER_CAPTURE";
	public static final String PREF_CAPTURE_N = "PREF_CAPTURE_N";
	public static final String PREF_COLLAGE_CAMERA_BG_COLOR = "PREF_COLLAGE_CAMERA_BG_COLOR";
	public static final String PREF_RESOLUTION_INDEX = "PREF_RESOLUTION_INDEX";
	public static final String PREF_SHAKE_RANDOM = "PREF_SHAKE_RANDOM";
	public static final String PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH = "PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH";
	public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH = 0.02f;
	public static final String PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS = "PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS";
	public static final float DEFAULT_COLLAGE_CAMERA_BG_BORDER_RADIUS = 0.02f;

	/* Free collage */
	public static final String PREF_FREE_COLLAGE_BG_COLOR = "PREF_FREE_COLLAGE_BG_COLOR";
	public static final String PREF_FREE_COLLAGE_BG_FRAME = "PREF_FREE_COLLAGE_BG_FRAME";
	public static final String PREF_FREE_COLLAGE_FG_FRAME = "PREF_FREE_COLLAGE_FG_FRAME";

	// Default values
	public static final int DEFAULT_TEXT_COLOR = Color.WHITE;
	/**
	 * As an Android color int, 0 is fully transparent (Color.TRANSPARENT is 0), so the text and
	 * sticker backgrounds start clear.
	 */
	public static final int DEFAULT_TEXT_BG_COLOR = 0;
	public static final int DEFAULT_STICKER_BG_COLOR = 0;
	public static final int DEFAULT_EFFECT_ID = 2;
	public static final boolean DEFAULT_EFFECT_HALF = true;
	public static final int DEFAULT_BLENDER_ID = 1;
	public static final boolean DEFAULT_BLENDER_EFFECT_HALF = true;
	public static final boolean DEFAULT_RANDOM_EFFECT = false;
	public static final int DEFAULT_SHAPE_ID = 0;
	/**
	 * As a color int, -1 is 0xFFFFFFFF, which is the same value as Color.WHITE.
	 */
	public static final int DEFAULT_SHAPE_BG_COLOR = -1;
	/**
	 * Shape background transparency is a float, while the shape color next to it is an int. Read
	 * and write it with a float accessor.
	 */
	public static final float DEFAULT_SHAPE_BG_TRANSPARENT = 0.8f;
	/**
	 * The free collage, grid collage and camera collage backgrounds share this one int default.
	 * Changing one without the others makes their defaults differ.
	 */
	public static final int DEFAULT_FREE_COLLAGE_BG_COLOR = 0x01000010;
	public static final int DEFAULT_COLLAGE_BG_COLOR = 0x01000010;
	public static final int DEFAULT_COLLAGE_CAMERA_BG_COLOR = 0x01000010;
	public static final int DEFAULT_FREE_COLLAGE_BG_FRAME = 35;
	public static final int DEFAULT_FREE_COLLAGE_FG_FRAME = 6;
	public static final int DEFAULT_COLLAGE_CAMERA_GRID_ID = 27;
	/**
	 * This is a boolean default, so PREF_CAPTURE_N must be stored and read as a boolean.
	 */
	public static final boolean DEFAULT_CAPTURE_N = true;
	public static final int DEFAULT_RESOLUTION_INDEX = 1;

	public static final int DEFAULT_TEXT_SIZE = 128;
	public static final int DEFAULT_TEXT_PADDING = 8;
	public static final int DEFAULT_BORDER_THICKNESS = 10;
	public static final int DEFAULT_FONT_TEXTURE_ID = 7;
	public static final int DEFAULT_STICKER_TEXTURE_ID = 8;

	public static final int DEFAULT_FRAME_ID = 0;
	public static final int DEFAULT_FONT_INDEX = 0;
	public static final int DEFAULT_FRAME_COUNT = 62;
	public static final int DEFAULT_PATTERN_COUNT = 97;

	/**
	 * Both suffixes include the leading dot, so they can be appended directly to a base name.
	 * AppUtils.getNewPhotoFile uses its own ".jpg" literal rather than JPEG_FILE_SUFFIX.
	 */
	public static final String PNG_FILE_SUFFIX = ".png";
	public static final String JPEG_FILE_SUFFIX = ".jpg";
	
	public static final int TOTAL_TEXTURE_8 = 8;
	public static final boolean IS_TEST_TEXTURE8 = false;
	
	public static final String FOLDER_FONT = "fonts";

	/**
	 * This is an app package id, in the form that AppUtils.isPackageInstalled and isPackageExisted
	 * accept.
	 */
	public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

}
