/*
 * Binds CameraCollageSHelper to the corephoto CameraCollageSActivity through createHelper and
 * starts ads in initAdv via Utils.initAds(this, null); onDestroy only delegates.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.CameraCollageSHelper;

public class CameraCollageSActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraCollageSActivity {
	@Override
	protected void createHelper() {
		helper = new CameraCollageSHelper(this);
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
