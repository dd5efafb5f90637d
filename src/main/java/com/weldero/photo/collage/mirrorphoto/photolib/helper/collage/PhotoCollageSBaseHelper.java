/*
 * Ties the shared collage-S editor helper to this package: its gallery hook opens GalleryActivity
 * with outputFile, and its part helper factory builds a PartSPhotoHelper wired to this package's
 * camera and collage editor activities.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper.collage;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageSBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartSPhotoHelper;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.CollageEditorBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoCollageSBaseHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoCollageSBaseHelper {

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder editorBaseActivityHolder) {
        super(editorBaseActivityHolder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

    @Override
    protected void createPartPhotoHelper() {
        // The activity is cast to the corephoto PhotoCollageSBaseActivity, so a holder whose
        // activity is of another type fails here with a ClassCastException; the camera and editor
        // classes passed in come from this package.
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, CameraBaseActivity.class, CollageEditorBaseActivity.class);
    }
}
