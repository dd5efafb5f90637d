/*
 * Collage editor variant with a PhotoCollageFBaseHelper, whose add button picks a single photo
 * through the base gallery chooser. The result comes back under GALLERY_PIC_REQUEST and reaches
 * the helper through changeOrAddImage.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoCollageFBaseHelper(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_add) {
			pickPhoto();
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base layout is set, so the add button can be found.
		findViewById(R.id.action_add).setVisibility(View.VISIBLE);
	}
}
