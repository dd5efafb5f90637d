/*
 * Template picker subclass that maps a chosen layout to the collage screen that edits it; onCreate
 * and onDestroy only call through to the parent.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.os.Bundle;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;

public class TemplateActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.TemplateActivity {

	@Override
	public Class getCollageActivity(ILayout layout) {
		// Curve layouts (ICurve) go to PhotoCollageSBaseActivity; any other layout, including
		// null, goes to PhotoCollageBaseActivity.
		Class activityClass = PhotoCollageBaseActivity.class;
		if (layout instanceof ICurve) {
			activityClass = PhotoCollageSBaseActivity.class;
		}
		return activityClass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
