package com.weldero.photo.collage.mirrorphoto.photolib;

/**
 * Activity for picking multiple photo from gallery
 */
public class MultiPhotoPickerActivity extends
		com.weldero.photo.collage.mirrorphoto.corephoto.MultiPhotoPickerActivity {

	/**
	 * Left empty, so the multi-photo picker starts no ads.
	 */
	@Override
	protected void initAdv() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
