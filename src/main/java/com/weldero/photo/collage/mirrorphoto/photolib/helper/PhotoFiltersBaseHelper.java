/*
 * Gives the shared collage-package filters helper a gallery hook that launches this package's
 * GalleryActivity with the inherited outputFile.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoFiltersBaseHelper
        extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.PhotoFiltersBaseHelper {
    /**
     * The constructor only forwards the holder; all other behavior comes from the superclass.
     */
    public PhotoFiltersBaseHelper(EditorBaseActivityHolder filterhViewHolder) {
        super(filterhViewHolder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
