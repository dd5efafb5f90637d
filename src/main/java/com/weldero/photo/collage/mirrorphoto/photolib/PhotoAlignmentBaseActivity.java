/*
 * Alignment screen subclass that only fills in the ad hook, passing this activity and a null
 * second argument to Utils.initAds.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;

public class PhotoAlignmentBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoAlignmentBaseActivity {

	protected void initAdv() {
		Utils.initAds(PhotoAlignmentBaseActivity.this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
