/*
 * Concrete shape camera screen: createHelper supplies a CameraShapeHelper bound to this activity,
 * and initAdv starts ads through Utils.initAds with a null second argument.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.CameraShapeHelper;

/**
 * Camera mirrorphoto frame
 * 
 */
public class CameraShapeActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraShapeActivity {
	@Override
	protected void createHelper() {
		helper = new CameraShapeHelper(this);
	}

//init ads here
	@Override
	protected void initAdv() {
		Utils.initAds(this,null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
