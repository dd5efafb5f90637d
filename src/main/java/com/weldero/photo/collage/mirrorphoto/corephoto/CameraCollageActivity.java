/*
 * Camera screen of CameraBaseActivity that uses CameraCollageHelper and makes camera_r1_btn
 * visible.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraCollageHelper;

public class CameraCollageActivity extends CameraBaseActivity {

	@Override
	protected void createHelper() {
		// Called from the base onCreate, before the visibility change below.
		helper = new CameraCollageHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
	}
}
