/*
 * Collage editor screen that gives the corephoto base a CollageEditorBaseHelper from createHelper
 * and starts ads in initAdv through Utils.initAds with a null second argument.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.collage.CollageEditorBaseHelper;

/**
 * Collage editor
 */
public class CollageEditorBaseActivity extends
		com.weldero.photo.collage.mirrorphoto.corephoto.CollageEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CollageEditorBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(this,null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
