/*
 * Adapts the shared collage editor helper to this package: goGallery opens GalleryActivity with
 * the inherited outputFile, and createPartPhotoHelper builds the PartPhotoHelper stored in the
 * inherited partPhotoHelper field.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper.collage;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartPhotoHelper;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.CollageEditorBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoCollageBaseActivity;

public class PhotoCollageBaseHelper
        extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoCollageBaseHelper {
    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

    public PhotoCollageBaseHelper(EditorBaseActivityHolder photoCollageBaseActivityHolder) {
        super(photoCollageBaseActivityHolder);
    }

    @Override
    protected void createPartPhotoHelper() {
        // The activity is cast to PhotoCollageBaseActivity, so this helper works only with that
        // activity type and throws ClassCastException otherwise; the two class arguments name this
        // package's CameraBaseActivity and CollageEditorBaseActivity rather than the corephoto
        // ones.
        partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView,
                CameraBaseActivity.class,
                CollageEditorBaseActivity.class);
    }
}
