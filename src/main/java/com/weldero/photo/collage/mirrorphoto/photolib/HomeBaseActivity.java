/*
 * Binds the corephoto home screen to this package's activities: each navigation hook starts a
 * concrete camera, gallery, template or editor screen, and overrides that take a class ignore it
 * in favour of a fixed one. Camera screens are started for result with request code 101.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.Intent;

import java.io.File;

public class HomeBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.HomeBaseActivity {
	private String TAG = "HomeBaseActivity";

	@Override
	protected void pickMultiplePhotos(int ACTION_REQUEST_PICK_PHOTO2, Class clazz) {
		// The clazz argument is ignored; MultiPhotoPickerActivity is always used.
		super.pickMultiplePhotos(ACTION_REQUEST_PICK_PHOTO2, MultiPhotoPickerActivity.class);
	}

	@Override
	protected void goCamera() {
		Intent i = new Intent(this, CameraBaseActivity.class);
		startActivityForResult(i, 101);
	}

	@Override
	protected void goEditorActivity(File file) {
		Class clazz = null;
		// curEditorType 101 selects PhotoEditorBaseActivity; 102 and every other value select
		// PhotoShapeBaseActivity.
		switch (curEditorType) {
			case 101:
				clazz = PhotoEditorBaseActivity.class;
				break;
			case 102:
				clazz = PhotoShapeBaseActivity.class;
				break;
			default:
				clazz = PhotoShapeBaseActivity.class;
				break;
		}


		goEditorActivity(file, clazz);
	}

	@Override
	protected void goCollageCamera() {
		Intent i = new Intent(this, CameraCollageActivity.class);
		startActivityForResult(i, 101);
	}

	@Override
	protected void goBlenderCamera() {
		Intent i = new Intent(this, CameraBlenderActivity.class);
		startActivityForResult(i, 101);
	}

	@Override
	protected void goShapeCamera() {
		Intent i = new Intent(this, CameraShapeActivity.class);
		startActivityForResult(i, 101);
	}

	@Override
	protected void goLocalGallery() {
		Intent i = new Intent(this, GalleryActivity.class);
		startActivity(i);
	}

	@Override
	protected void goTemplates() {
		Intent i = new Intent(this, TemplateActivity.class);
		startActivity(i);
	}

	@Override
	protected void goBlenderEditor() {
		Intent i = new Intent(this, Photo2ContainerActivity.class);
		startActivity(i);
	}

	@Override
	protected void goCollageEditor(String[] paths, Class clazz) {
		// Forces PhotoCollageBaseActivity whatever clazz is passed.
		super.goCollageEditor(paths, PhotoCollageBaseActivity.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are not passed to the base class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 103:
					// Request 103 returns the chosen paths in INTENT_PATHS and the free-collage
					// choice in INTENT_FOR_FREE_COLLAGE.
					String[] paths = data.getStringArrayExtra("INTENT_PATHS");
					boolean isForFreeCollage = data.getBooleanExtra("INTENT_FOR_FREE_COLLAGE", false);
					if (isForFreeCollage) {
						// Calls super directly because this class's goCollageEditor would replace
						// PhotoCollageFBaseActivity with PhotoCollageBaseActivity.
						super.goCollageEditor(paths, PhotoCollageFBaseActivity.class);
					} else {
						goCollageEditor(paths, PhotoCollageBaseActivity.class);
					}
					break;
				default:
					// Other codes, including 101 from the camera screens, go to the base handler.
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
