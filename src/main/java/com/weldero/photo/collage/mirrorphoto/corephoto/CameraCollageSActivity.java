/*
 * Camera screen of CameraBaseActivity that uses CameraCollageSHelper and makes both camera_r1_btn
 * and the gallery button visible.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraCollageSHelper;

public class CameraCollageSActivity extends CameraBaseActivity {

	@Override
	protected void createHelper() {
		// Called from the base onCreate, before the visibility changes below.
		helper = new CameraCollageSHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_gallery).setVisibility(View.VISIBLE);
	}
}
