/*
 * Adjustment editor screen: it installs a PhotoAdjustBaseHelper as the shared helper and reduces
 * the bottom bar to the reset button. It handles reset itself and passes all other buttons to the
 * base editor.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoAdjustBaseHelper;

public class PhotoAdjustBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoAdjustBaseHelper(this);
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while resetting or handling another button is swallowed, so a
		// failed click leaves the screen as it was.
		try {
			if (v.getId() == R.id.action_reset) {
				((PhotoAdjustBaseHelper) helper).resetParams();
			} else {
				super.onClick(v);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Update bottom bar
		LinearLayout llActionRandom = (LinearLayout) findViewById(R.id.action_random);
		LinearLayout llActionReset = (LinearLayout) findViewById(R.id.action_reset);
		LinearLayout llActionChange = (LinearLayout) findViewById(R.id.action_change);

		// Runs after super.onCreate, so the base layout exists and reset is already wired to this
		// listener.
		llActionReset.setVisibility(View.VISIBLE);
		llActionChange.setVisibility(View.GONE);
		llActionRandom.setVisibility(View.GONE);
	}

}
