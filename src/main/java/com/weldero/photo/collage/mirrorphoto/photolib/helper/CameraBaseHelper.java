/*
 * Adapts the shared camera helper to this app's screens by overriding three hooks: gallery and
 * settings navigation open this package's GalleryActivity and CameraSettingsActivity, and the menu
 * background uses an app color resource.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraSettingsActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

import java.io.File;

public class CameraBaseHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraBaseHelper {

    public CameraBaseHelper(CameraBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        // The value 1 is passed as the settings extra, while the two collage camera helpers pass
        // 2.
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    @Override
    protected int getMenuBgColor() {
        // Returns a resource id from R.color, not a resolved color value.
        return R.color.collage_camera_color;
    }
}
