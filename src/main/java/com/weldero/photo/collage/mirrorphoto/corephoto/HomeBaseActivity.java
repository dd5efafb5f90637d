/*
 * Starting screen that routes each button to a job. The two edit buttons open the system image
 * chooser, the collage button opens the multi-photo picker, and the camera, template, blender and
 * gallery buttons start their screens directly. Picked results come back through onActivityResult,
 * which turns them into files and opens an editor with a new timestamp-named output file in the
 * app folder. Subclasses can override the go methods to send a job to their own screens.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;

import java.io.File;

/**
 * Home of the photo library: a button a job. The edit buttons pick a photo and open the editor of
 * their kind (curEditorType); the cameras, the collages, the templates, the blender and the gallery
 * open their screens. Subclasses route each job to their own screens.
 */
public class HomeBaseActivity extends Activity {
	// for picking one photo to edit
	protected static final int ACTION_REQUEST_PICK_PHOTO = 102;
	// for picking the photos of a collage
	protected static final int ACTION_REQUEST_PICK_PHOTO2 = 103;

	/**
	 * Set by pickPhoto just before the chooser opens, so it still holds the pressed button's type
	 * when the pick result arrives.
	 */
	protected int curEditorType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		AppUtils.init(this);
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.home_edit_btn) {
			pickPhoto(101);
		} else if (id == R.id.home_shape_btn) {
			pickPhoto(102);
		} else if (id == R.id.home_camera_btn) {
			goCamera();
		} else if (id == R.id.home_collage_camera_btn) {
			goCollageCamera();
		} else if (id == R.id.home_blender_camera_btn) {
			goBlenderCamera();
		} else if (id == R.id.home_shape_camera_btn) {
			goShapeCamera();
		} else if (id == R.id.home_collage_btn) {
			pickMultiplePhotos(ACTION_REQUEST_PICK_PHOTO2, MultiPhotoPickerActivity.class);
		} else if (id == R.id.home_templates_btn) {
			goTemplates();
		} else if (id == R.id.home_blend_btn) {
			goBlenderEditor();
		} else if (id == R.id.home_gallery_btn) {
			goLocalGallery();
		}
	}

	/**
	 * Every editor type shares the ACTION_REQUEST_PICK_PHOTO request code, so only curEditorType
	 * tells them apart. Any image MIME type is accepted.
	 */
	protected void pickPhoto(int editorType) {
		curEditorType = editorType;
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(i, "Select Photo"), ACTION_REQUEST_PICK_PHOTO);
	}

	protected void pickMultiplePhotos(int requestCode, Class clazz) {
		Intent i = new Intent(this, clazz);
		// The result, read in onActivityResult under the given request code, is expected to carry
		// the picked paths as INTENT_PATHS.
		i.setAction("ACTION_MULTIPLE_PICK");
		startActivityForResult(i, requestCode);
	}

	protected void goCamera() {
		startActivityForResult(new Intent(this, CameraBaseActivity.class), 101);
	}

	protected void goCollageCamera() {
		startActivityForResult(new Intent(this, CameraCollageActivity.class), 101);
	}

	protected void goBlenderCamera() {
		startActivityForResult(new Intent(this, CameraBlenderActivity.class), 101);
	}

	protected void goShapeCamera() {
		startActivityForResult(new Intent(this, CameraShapeActivity.class), 101);
	}

	protected void goLocalGallery() {
		startActivity(new Intent(this, GalleryActivity.class));
	}

	protected void goTemplates() {
		startActivity(new Intent(this, TemplateActivity.class));
	}

	protected void goBlenderEditor() {
		startActivity(new Intent(this, Photo2ContainerActivity.class));
	}

	protected void goEditorActivity(File file) {
		goEditorActivity(file, PhotoEditorBaseActivity.class);
	}

	/** Opens the editor on the photo; it saves into a new photo of the app's folder */
	protected void goEditorActivity(File file, Class clazz) {
		// A null file opens nothing. The output is a timestamp-named .jpg in the app folder, so
		// each edit saves to a new file and the picked source is left as it is.
		if (file != null) {
			Intent i = new Intent(this, clazz);
			i.putExtra("INTENT_FILES", new File[] { file });
			i.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
			startActivity(i);
		}
	}

	/** Opens the collage editor on the picked photos */
	protected void goCollageEditor(String[] paths, Class clazz) {
		// A null or empty path list opens nothing; otherwise each path becomes a File, in the
		// order it was picked.
		if (paths != null && paths.length > 0) {
			File[] files = new File[paths.length];
			for (int i = 0; i < paths.length; i++) {
				files[i] = new File(paths[i]);
			}
			Intent i = new Intent(this, clazz);
			i.putExtra("INTENT_FILES", files);
			i.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
			startActivity(i);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a result without data is ignored, and so is any request code not
		// handled below.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case ACTION_REQUEST_PICK_PHOTO:
				Uri selectedImage = data.getData();
				// The Uri is resolved to a readable path, which may be a copy in the cache dir; a
				// null path shows an error toast instead of opening the editor.
				String path = selectedImage == null ? null : FileUtils.getPath(this, selectedImage);
				if (path != null) {
					goEditorActivity(new File(path));
				} else {
					AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
				}
				break;
			case ACTION_REQUEST_PICK_PHOTO2:
				String[] paths = data.getStringArrayExtra("INTENT_PATHS");
				// The picker's INTENT_FOR_FREE_COLLAGE flag chooses the free-placement collage
				// editor; without the flag, the grid collage editor opens.
				if (data.getBooleanExtra("INTENT_FOR_FREE_COLLAGE", false)) {
					goCollageEditor(paths, PhotoCollageFBaseActivity.class);
				} else {
					goCollageEditor(paths, PhotoCollageBaseActivity.class);
				}
				break;
			}
		}
	}
}
