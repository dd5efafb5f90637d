/*
 * Editor screen subclass that gives the parent a PhotoEditorBaseHelper through createHelper and
 * starts ads through Utils.initAds in initAdv. Its onDestroy only calls through to the parent.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.PhotoEditorBaseHelper;

public class PhotoEditorBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoEditorBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(PhotoEditorBaseActivity.this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
