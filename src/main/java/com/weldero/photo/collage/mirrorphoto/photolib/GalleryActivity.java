/*
 * Local gallery screen that opens a photo in PhotoActivity when the base asks for one, and whose
 * camera button switches to the camera activity named by a string resource.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

public class GalleryActivity extends
		com.weldero.photo.collage.mirrorphoto.corephoto.GalleryActivity{
	private static final String TAG = "GalleryActivity";



	@Override
	protected void goPhotoActivity(int pos, boolean isAfterEdit) {
		// The position and the after-edit flag travel as the INTENT_POSITION and
		// INTENT_IS_AFTER_EDIT extras.
		Intent i = new Intent(this, PhotoActivity.class);
		i.putExtra("INTENT_POSITION", pos);
		i.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
		startActivity(i);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}




	public void onBtnClick(View view){
		if(view.getId()== R.id.btn_gallery_camera){
			String appPackageName = AppUtils.getPackageInfo(GalleryActivity.this).packageName;
			Intent i = new Intent();
			// The class name is the package name plus a dot plus camera_class, so camera_class
			// must be relative to the app package; the gallery finishes once the camera starts.
			i.setComponent(
					new ComponentName(appPackageName,
							appPackageName + "." + GalleryActivity.this.getString(R.string.camera_class)));
			GalleryActivity.this.startActivity(i);
			GalleryActivity.this.finish();
		}
	}


}
