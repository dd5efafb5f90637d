package com.weldero.photo.collage.mirrorphoto.corephoto;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.CollageEditorBaseHelper;

/**
 * Edits one collage cell (effect, frame, ratio) and hands it back.
 */
public class CollageEditorBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CollageEditorBaseHelper(this);
	}

}
