/*
 * Lists the app folder's .jpg photos in a single-pick grid and opens the viewer at a tapped
 * photo's index. The list is read again on every resume, and the viewer gets only a position, so
 * that position is an index into the same listing. When launched with INTENT_FILE, it finds that
 * file's index and opens the viewer at once, flagged as coming after an edit.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.GalleryAdapter;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.GalleryAdapter.CustomGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos saved in the app's folder; a tap opens one in the viewer. Opened with INTENT_FILE (a photo
 * just saved) it shows that one at once.
 */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {

	protected GalleryAdapter adapter;
	/**
	 * A raw list of File in the same order as the grid's items; it is never null once loadFiles
	 * has run.
	 */
	protected List files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		AppUtils.init(this);

		GridView galleryGv = (GridView) findViewById(R.id.gallery_gv);
		adapter = new GalleryAdapter(this, ImageLoader.getInstance());
		adapter.setMultiplePick(false);
		galleryGv.setAdapter(adapter);
		galleryGv.setOnItemClickListener(this);

		File file = (File) getIntent().getSerializableExtra("INTENT_FILE");
		// The savedInstanceState check keeps a recreated screen from opening the viewer a second
		// time. indexOf compares Files by path, so a file not in the folder gives -1 and nothing
		// opens.
		if (file != null && savedInstanceState == null) {
			loadFiles();
			int pos = files.indexOf(file);
			if (pos >= 0) {
				goPhotoActivity(pos, true);
			}
		}
	}

	// the saved photos, newest first, as the viewer lists them
	protected void loadFiles() {
		files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg");
		// An unreadable folder yields null; the empty list keeps the loop below and indexOf from
		// failing.
		if (files == null) {
			files = new ArrayList();
		}
		ArrayList<CustomGallery> items = new ArrayList<CustomGallery>();
		for (Object file : files) {
			CustomGallery item = new CustomGallery();
			item.sdcardPath = ((File) file).getAbsolutePath();
			items.add(item);
		}
		adapter.addAll(items);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		goPhotoActivity(position, false);
	}

	protected void goPhotoActivity(int pos, boolean isAfterEdit) {
		Intent i = new Intent(this, PhotoActivity.class);
		i.putExtra("INTENT_POSITION", pos);
		i.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
		startActivity(i);
	}

	public void onBtnClick(View view) {
		if (view.getId() == R.id.btn_gallery_camera) {
			startActivity(new Intent(this, CameraBaseActivity.class));
			// finish() takes the gallery off the back stack, so leaving the camera does not come
			// back here.
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFiles();
	}
}
