/*
 * Base for the photo editor screens. It sets the shared editor layout, wires the six bottom-bar
 * buttons to its onClick, then calls createHelper, which subclasses override to install their own
 * helper type. Lifecycle, key, back and button events are forwarded to that helper. Photos
 * returned by the camera or the gallery chooser are handed to it through changeOrAddImage.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoEditorBaseActivity extends EditorBaseActivityHolder implements
		View.OnClickListener {

	/**
	 * Request codes whose results this class handles itself; the gallery code is 1002.
	 */
	public static final int CAMERA_PIC_REQUEST = 1001;
	public static final int GALLERY_PIC_REQUEST = CAMERA_PIC_REQUEST + 1;

	// Globals
	protected PhotoEditorBaseHelper helper;

	/**
	 * Default helper; subclasses install a different helper type by overriding this method.
	 */
	protected void createHelper() {
		helper = new PhotoEditorBaseHelper(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			File file = null;
			switch (requestCode) {
			case CAMERA_PIC_REQUEST:
				// Read file path from child activity
				Bundle bud = data.getExtras();
				file = (File) bud.getSerializable("INTENT_FILE");
				break;

			case GALLERY_PIC_REQUEST:
				// Gallery results give a content Uri; FileUtils.getPath turns it into a file path,
				// and a null path leaves file null so the image is not changed.
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					String path = FileUtils.getPath(PhotoEditorBaseActivity.this, selectedImage);
					if(path != null) {
					    file = new File(path);
					}
				} else {
					AppUtils.showToast(PhotoEditorBaseActivity.this, "Error: Uri is empty, Please email us to fix it");
				}
				break;
			}
			// Unknown request codes and failed lookups reach here with file null and have no
			// effect.
			if (file != null) {
				helper.changeOrAddImage(file);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back closes the screen only through the dialog's
		// positive button; when the helper returns false the press ends here.
		if (helper.onBackPressed()) {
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
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.action_cancel) {
			helper.cancelEdit();
		} else if (id == R.id.action_done) {
			helper.saveEdit(true);
		} else if (id == R.id.action_change) {
			pickPhoto();
		} else if (id == R.id.action_random) {
			helper.randomOperations();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_editor);

		AppUtils.init(this);

		// Init bottom bar
		LinearLayout llActionCancle = (LinearLayout) findViewById(R.id.action_cancel);
		LinearLayout llActionDone = (LinearLayout) findViewById(R.id.action_done);
		LinearLayout llActionChange = (LinearLayout) findViewById(R.id.action_change);
		LinearLayout llActionRandom = (LinearLayout) findViewById(R.id.action_random);
		LinearLayout llActionAdd = (LinearLayout) findViewById(R.id.action_add);
		LinearLayout llActionReset = (LinearLayout) findViewById(R.id.action_reset);

		// Set onClick listener
		llActionCancle.setOnClickListener(this);
		llActionDone.setOnClickListener(this);
		llActionChange.setOnClickListener(this);
		llActionRandom.setOnClickListener(this);
		llActionAdd.setOnClickListener(this);
		llActionReset.setOnClickListener(this);

		// Runs after the layout is set and the listeners are wired, so the helper is created once
		// the views exist; clicks, onPause and onResume all use helper.
		createHelper();
		Utils.initAds(this, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// The D-pad center key always goes to the helper and is consumed; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			helper.trackballClicked();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	public void onPause() {
		// The helper pauses before the activity and resumes after it, so it is active only while
		// the activity is fully resumed.
		helper.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		helper.onResume();
	}

	/**
	 * The chooser's result arrives in onActivityResult as GALLERY_PIC_REQUEST.
	 */
	protected void pickPhoto() {
		Intent photoPickerIntent = new Intent();
		photoPickerIntent.setType("image/*");
		photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Photo"), GALLERY_PIC_REQUEST);
	}
}
