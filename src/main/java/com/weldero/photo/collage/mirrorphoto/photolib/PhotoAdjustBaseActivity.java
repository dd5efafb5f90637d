/*
 * Adjust editor subclass whose ad hook initAdv does nothing; all other behaviour comes from the
 * core parent.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

public class PhotoAdjustBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoAdjustBaseActivity {
	protected void initAdv() {
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

}
