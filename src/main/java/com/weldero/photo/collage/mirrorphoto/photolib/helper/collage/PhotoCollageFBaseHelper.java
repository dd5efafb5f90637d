/*
 * Overrides the shared collage-F editor helper's gallery hook so it launches this package's
 * GalleryActivity with the inherited outputFile under INTENT_FILE.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper.collage;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoCollageFBaseHelper
        extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoCollageFBaseHelper {

    public PhotoCollageFBaseHelper(EditorBaseActivityHolder editorBaseActivityHolder) {
        super(editorBaseActivityHolder);
    }

    @Override
    protected void goGallery() {
        // The activity serves only as the launch context; the gallery receives outputFile as it
        // stands when this runs.
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
