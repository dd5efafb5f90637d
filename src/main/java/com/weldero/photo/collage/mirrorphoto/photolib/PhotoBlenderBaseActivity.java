/*
 * Blender screen subclass that gives the parent a PhotoBlenderBaseHelper through createHelper and
 * starts ads through Utils.initAds in the initAdv hook. Its onDestroy only calls through to the
 * parent.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoBlenderBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoBlenderBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(PhotoBlenderBaseActivity.this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
