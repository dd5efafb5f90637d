/*
 * Plugs this package's screens into the core two-photo container: the blender editor, the
 * multi-photo picker, and a filters editor opened for one photo.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.Intent;

import java.io.File;

public class Photo2ContainerActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.Photo2ContainerActivity {
	@Override
	protected void goBlenderEditor(Class clazz) {
		// The class passed in is not used; the parent always receives PhotoBlenderBaseActivity.
		super.goBlenderEditor(PhotoBlenderBaseActivity.class);
	}

	@Override
	protected void goPick2Photos(Class clazz) {
		super.goPick2Photos(MultiPhotoPickerActivity.class);
	}

	@Override
	protected void goProcPhoto(int i, File file, File file2) {
		Intent intent = new Intent(this, FiltersEditorBaseActivity.class);
		// file2 is sent as INTENT_FILE while only file goes into INTENT_FILES, and the result
		// comes back under request code i.
		intent.putExtra("INTENT_FILE", file2);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });
		startActivityForResult(intent, i);
	}
}
