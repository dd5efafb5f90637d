package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.view.View;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraSelfieBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraSelfieHelper;

/**
 * Selfie camera: the camera screen of CameraBaseActivity with the selfie helper, a blur-split camera
 * that saves through its own path.
 */
public class CameraSelfieBaseActivity extends CameraBaseActivity {

	protected CameraSelfieBaseHelper selfieHelper;

	@Override
	protected void createHelper() {
		// Only selfieHelper is set, so the base helper stays null and the base class's
		// null-checked calls skip it.
		selfieHelper = new CameraSelfieHelper(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume, so the camera is already open.
		selfieHelper.onActivityResume(getCamera());
	}

	@Override
	public void onPause() {
		// Paused before super releases the camera.
		selfieHelper.onActivityPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (!selfieHelper.dismissViewModal()) {
			finish();
		}
	}

	@Override
	public void onBtnClick(View v) {
		selfieHelper.onBtnClick(v.getId());
	}
}
