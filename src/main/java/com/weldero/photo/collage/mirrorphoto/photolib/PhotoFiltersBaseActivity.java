/*
 * Filters screen subclass that gives the parent a PhotoFiltersBaseHelper through createHelper and
 * starts ads through Utils.initAds in initAdv. Its onDestroy only calls through to the parent.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoFiltersBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoFiltersBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(PhotoFiltersBaseActivity.this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
