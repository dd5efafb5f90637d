package com.weldero.photo.collage.mirrorphoto.corephoto;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.FiltersEditorHelper;

/**
 * Applies one filter (effect) to a photo: the menu strip is the effect list.
 */
public class FiltersEditorBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new FiltersEditorHelper(this);
	}

}
