/*
 * Camera screen that plugs MirrorCameraHelper into CameraBaseActivity as its helper. It also
 * reveals the extra camera_r1_btn, which that helper answers by opening the mirror layout grid.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.helper.MirrorCameraHelper;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new MirrorCameraHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the button can only be found once the base class has
        // set the layout.
        findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
    }
}
