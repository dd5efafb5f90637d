/*
 * Camera screen driven by a helper that subclasses pick in createHelper. onCreate sets up the zoom
 * bar and the orientation listener, then builds the helper. onResume opens the configured camera
 * and hands it to the helper, and onPause lets the helper stop before the camera is released.
 * Button clicks and back presses are passed to the helper. The device orientation is tracked while
 * the screen is resumed and read through getOrientation.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.CameraBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CameraUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;

/**
 * Camera with effects and frames: the camera's preview runs into the helper's GL view, whose capture
 * the helper saves. Subclasses create their own helper.
 */
public class CameraBaseActivity extends CameraBaseActivityHolder {

	// Globals
	protected CameraBaseHelper helper;
	protected Camera camera;
	protected SeekBar zoomSb;
	private OrientationEventListener orientationListener;
	/**
	 * Stays 0 until the listener first reports, and keeps the last known value through unknown
	 * readings.
	 */
	private int orientation;

	protected void createHelper() {
		helper = new CameraBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(this, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		AppUtils.init(this);

		zoomSb = (SeekBar) findViewById(R.id.camera_zoom_sb);
		zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				try {
					// camera is null before onResume or when opening failed. The catch below then
					// leaves the bar without effect.
					Camera.Parameters params = camera.getParameters();
					if (params.isZoomSupported()) {
						// Maps the bar's range onto the camera's zoom steps with integer math.
						// Example: progress 50 of max 100 with getMaxZoom 30 gives zoom 15.
						params.setZoom(progress * params.getMaxZoom() / seekBar.getMax());
						camera.setParameters(params);
					}
				} catch (Exception e) {
					// no camera, or it refuses the zoom
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// keep the device's turn, by which the captured photo is turned
		orientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int value) {
				if (value != ORIENTATION_UNKNOWN) {
					orientation = value;
				}
			}
		};

		// Created after the views exist. CameraSelfieBaseActivity's createHelper leaves helper
		// null, which the null checks in onResume and onPause allow.
		createHelper();
		initAdv();
		updateCameraBtns();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A camera is opened on every resume, using the camera id stored in CfManager.
		camera = CameraUtils.getCameraInstance(CfManager.getInstantce().getCameraId());
		if (helper != null) {
			helper.onActivityResume(camera);
		}
		orientationListener.enable();
	}

	@Override
	public void onPause() {
		if (helper != null) {
			// The helper is paused before the camera is released, so it stops using the camera
			// first.
			helper.onActivityPause();
		}
		orientationListener.disable();
		CameraUtils.releaseCamera(camera);
		camera = null;
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The helper first closes any open panel. Only when none is open does back finish the
		// screen.
		if (!helper.dismissViewModal()) {
			finish();
		}
	}

	public void onBtnClick(View v) {
		helper.onBtnClick(v.getId());
	}

	/** Shows the chosen flash mode and self-timer on their buttons */
	public void updateCameraBtns() {
		String flash = CfManager.getInstantce().getCameraFlashMode();
		((Button) findViewById(R.id.flash_mode_btn)).setText(flash != null ? flash : getString(R.string.camera_flash));
		int timer = CfManager.getInstantce().getCameraSelfTimer();
		((Button) findViewById(R.id.self_timer_btn)).setText(
				timer == 0 ? getString(R.string.title_self_timer) : timer + "s");
	}

	/** The device's turn in degrees, 0 to 359 */
	public int getOrientation() {
		return orientation;
	}

	@Override
	public View getActionBarView() {
		return findViewById(R.id.header_ll);
	}

	@Override
	public Camera getCamera() {
		return camera;
	}

	@Override
	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	@Override
	public SeekBar getZoomSb() {
		return zoomSb;
	}
}
