/*
 * Shows three checkboxes that mirror boolean preferences in CfManager. The three arrays are
 * matched by index, giving each box its view id, preference key and default. Each box carries its
 * key as a tag, so one change listener writes any box's new state straight back.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;

/**
 * Change settings of camera: INTENT_CAMERA_SETTINGS 1 for a camera, 2 for a collage camera, which also
 * has the settings of its cells. Each setting is kept where the camera helpers read it.
 */
public class CameraSettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * The three arrays must keep the same length and order. Index 0 is shown for both camera
	 * kinds, and the rest only for the collage camera.
	 */
	private static final int[] SETTING_IDS = { R.id.settings_show_after_capture_cb, R.id.settings_capture_n_cb,
			R.id.settings_random_effect_cb };
	private static final String[] SETTING_PREFS = { "PREF_SHOW_AFTER_CAPTURE", "PREF_CAPTURE_N", "PREF_RANDOM_EFFECT" };
	private static final boolean[] SETTING_DEFAULTS = { true, true, false };

	protected void initAdv() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_settings);
		AppUtils.init(this);

		// A missing extra counts as 1, the plain camera.
		boolean isCollage = getIntent().getIntExtra("INTENT_CAMERA_SETTINGS", 1) == 2;
		for (int i = 0; i < SETTING_IDS.length; i++) {
			CheckBox cb = (CheckBox) findViewById(SETTING_IDS[i]);
			// The stored value is set before the listener is attached, so restoring it writes
			// nothing back.
			cb.setChecked(CfManager.getInstantce().getPrefValue(SETTING_PREFS[i], SETTING_DEFAULTS[i]));
			cb.setTag(SETTING_PREFS[i]);
			cb.setOnCheckedChangeListener(this);
			if (i > 0 && !isCollage) {
				cb.setVisibility(View.GONE);
			}
		}
		initAdv();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		CfManager.getInstantce().setPrefValue((String) button.getTag(), isChecked);
	}
}
