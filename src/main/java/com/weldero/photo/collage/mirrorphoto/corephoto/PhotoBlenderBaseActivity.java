/*
 * Blender editor screen: the base editor with a PhotoBlenderBaseHelper installed as its helper and
 * no other changes.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoBlenderBaseHelper(this);
	}

}
