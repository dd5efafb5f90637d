/*
 * Collage editor screen backed by a PhotoCollageBaseHelper. The add button opens a multi-photo
 * picker capped at the number of empty overlays, and the returned paths are added to the collage.
 * A single edited photo returned under PHOTO_EDIT_REQUEST fills or replaces a cell through the
 * helper. Back asks for confirmation before quitting only when the collage holds images.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoCollageBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {

	/**
	 * Both codes sit above the base editor's 1001 and 1002, so the default branch can pass the
	 * base's own results up without overlap.
	 */
	public static final int PHOTO_EDIT_REQUEST = 2001;
	protected static final int GALLERY_PIC_MULTIPLE_REQUEST = PHOTO_EDIT_REQUEST + 1;

	@Override
	protected void createHelper() {
		helper = new PhotoCollageBaseHelper(this);
	}

	public void dismissViewModal() {
		((PhotoCollageBaseHelper) helper).dismissViewModal();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored entirely, including those for the base class's request codes.
		if (resultCode == RESULT_OK) {
			File file;
			switch (requestCode) {
			case GALLERY_PIC_MULTIPLE_REQUEST:
				// The picker result must carry data; the INTENT_PATHS array goes to the helper as
				// it is.
				String[] paths = data.getStringArrayExtra("INTENT_PATHS");
				((PhotoCollageBaseHelper) helper).addImages(paths);
				break;

			case PHOTO_EDIT_REQUEST:
				// Read file path from child activity
				Bundle bud = data.getExtras();
				file = (File) bud.getSerializable("INTENT_FILE");
				helper.changeOrAddImage(file);
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Nothing happens when the helper returns false; otherwise an empty collage finishes at
		// once and a non-empty one needs confirmation.
		if (helper.onBackPressed()) {
			if (!((PhotoCollageBaseHelper) helper).isEmpty()) {
				// Prepare dialog
				Message msg = Message.obtain(new Handler() {
					public void handleMessage(Message msg) {
						switch (msg.arg1) {
						case DialogInterface.BUTTON_POSITIVE:
							// Close activity
							finish();
							break;

						default:
							break;
						}
					}
				});

				AppAlertDialog dlg = new AppAlertDialog(this, R.string.title_warning, R.string.str_quit_without_saving,
						android.R.string.cancel, android.R.string.ok, msg);
				dlg.show();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_add) {
			// The empty-overlay count caps the picker: a four-cell layout with one photo gives 3,
			// so at most three photos can be picked, while 0 shows the all-filled toast instead.
			int numEmptyOverlays = ((PhotoCollageBaseHelper) helper).getNumOfEmptyOverlays();
			if (numEmptyOverlays > 0) {
				pickMultiplePhotos(numEmptyOverlays);
			} else {
				AppUtils.showToast(this, getString(R.string.str_all_grids_filled));
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.action_add).setVisibility(View.VISIBLE);
	}

	protected void pickMultiplePhotos(int numEmptyOverlays) {
		Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
		intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM",
				numEmptyOverlays);
		startActivityForResult(intent, GALLERY_PIC_MULTIPLE_REQUEST);
	}
}
