/*
 * Filters editor screen that supplies the corephoto base with a FiltersEditorHelper from
 * createHelper; onDestroy only delegates to the base.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.mirrorphoto.photolib.helper.FiltersEditorHelper;

public class FiltersEditorBaseActivity extends
		com.weldero.photo.collage.mirrorphoto.corephoto.FiltersEditorBaseActivity {
	@Override
	protected void createHelper() {
		helper = new FiltersEditorHelper(this);
	}

	protected void initAdv() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
