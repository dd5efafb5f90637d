/*
 * Concrete collage camera screen that hands the corephoto base a CameraCollageHelper from
 * createHelper; onDestroy only delegates to the base.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.mirrorphoto.photolib.helper.CameraCollageHelper;

/**
 * Camera mirrorphoto frame
 */
public class CameraCollageActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraCollageActivity {
	@Override
	protected void createHelper() {
		helper = new CameraCollageHelper(this);
	}

	@Override
	protected void initAdv() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
