package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;

/**
 * Change settings of camera
 * 	@className CameraSettingsActivity
 */
public class CameraSettingsActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraSettingsActivity {

//init ads here
	@Override
	protected void initAdv() {
		// The settings screen comes entirely from the core class; this adds only the ad call.
		Utils.initAds(this,null);
	}
}
