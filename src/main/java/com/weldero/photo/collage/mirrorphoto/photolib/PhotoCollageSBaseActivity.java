/*
 * Collage editor used for curve layouts that supplies PhotoCollageSBaseHelper, leaves the ad hook
 * empty, and opens MultiPhotoPickerActivity when the parent asks for photos.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.photolib.helper.collage.PhotoCollageSBaseHelper;

public class PhotoCollageSBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageSBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoCollageSBaseHelper(this);
	}

	protected void initAdv() {
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void pickMultiplePhotos(int selectMax) {
		Intent intent = new Intent(PhotoCollageSBaseActivity.this, MultiPhotoPickerActivity.class);
		// The action asks the picker to show an OK button, and the extra caps the selection at
		// selectMax. Results return under request code 2002.
		intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", selectMax);
		startActivityForResult(intent, 2002);
	}
}
