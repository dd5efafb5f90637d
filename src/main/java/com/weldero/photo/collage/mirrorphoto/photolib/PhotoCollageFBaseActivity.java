/*
 * Collage variant subclass that only binds PhotoCollageFBaseHelper as the helper and leaves ad
 * setup empty. Photo picking stays as the parent defines it.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.mirrorphoto.photolib.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageFBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoCollageFBaseHelper(this);
	}

	protected void initAdv() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
