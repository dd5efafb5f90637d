/*
 * Shape editor screen that installs a PhotoShapeBaseHelper and shows both the change and random
 * buttons in the bottom bar.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;

public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoShapeBaseHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Update bottom bar
		LinearLayout llActionChange = (LinearLayout) findViewById(R.id.action_change);
		LinearLayout llActionRandom = (LinearLayout) findViewById(R.id.action_random);

		// Set after super.onCreate has inflated the layout; the base class has already wired both
		// buttons to its onClick.
		llActionChange.setVisibility(View.VISIBLE);
		llActionRandom.setVisibility(View.VISIBLE);
	}
}
