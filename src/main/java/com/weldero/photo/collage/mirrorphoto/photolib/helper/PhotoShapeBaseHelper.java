/*
 * Makes the shared shape editor helper open this package's GalleryActivity when it goes to the
 * gallery, passing the inherited outputFile.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoShapeBaseHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper {

    public PhotoShapeBaseHelper(EditorBaseActivityHolder activityHolder) {
        super(activityHolder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The key matches the one every helper in this package uses for the gallery file.
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
