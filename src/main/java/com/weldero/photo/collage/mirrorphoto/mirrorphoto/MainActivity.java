/*
 * Home screen of the mirror app: it launches MirrorCameraActivity for the camera and sends a
 * chosen photo file to an editor activity picked by the current editor type. Anything it does not
 * handle is left to HomeBaseActivity.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.HomeBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoShapeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

    @Override
    protected void goCamera() {
        // Started for a result with request code 101, so the result comes back through the
        // activity-result path of the base class.
        startActivityForResult(new Intent(this, MirrorCameraActivity.class), 101);
    }

    @Override
    protected void goEditorActivity(File file) {
        // Routing by curEditorType: 101 opens MirrorEditorActivity and 102 opens
        // PhotoShapeBaseActivity. Any other value falls through to HomeBaseActivity's own editor
        // choice.
        switch (curEditorType) {
            case 101:
                goEditorActivity(file, MirrorEditorActivity.class);
                break;
            case 102:
                goEditorActivity(file, PhotoShapeBaseActivity.class);
                break;
            default:
                super.goEditorActivity(file);
        }
    }
}
