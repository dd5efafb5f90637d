/*
 * Alignment editor screen backed by an AlignmentBaseHelper; it shows the change button and hides
 * random. When a child started with REQUEST_FURTURE_PROCESS returns OK, this screen closes too;
 * other OK results go to the base editor.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.AlignmentBaseHelper;

public class PhotoAlignmentBaseActivity extends PhotoEditorBaseActivity {

	public static final int REQUEST_FURTURE_PROCESS = 99;

	@Override
	protected void createHelper() {
		helper = new AlignmentBaseHelper(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are dropped without reaching the base class.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_FURTURE_PROCESS:
				finish();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Update bottom bar
		findViewById(R.id.action_change).setVisibility(View.VISIBLE);
		findViewById(R.id.action_random).setVisibility(View.GONE);
	}
}
