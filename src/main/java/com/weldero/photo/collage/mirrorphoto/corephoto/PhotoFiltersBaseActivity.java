/*
 * Filters editor screen: the base editor with a PhotoFiltersBaseHelper installed as its helper and
 * no other changes.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoFiltersBaseHelper(this);
	}

}
