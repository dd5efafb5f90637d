/*
 * Overrides the shared blender editor helper's gallery hook so that it opens this package's
 * GalleryActivity.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoBlenderBaseHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoBlenderBaseHelper {

    public PhotoBlenderBaseHelper(EditorBaseActivityHolder photoBlenderBaseActivityHolder) {
        super(photoBlenderBaseActivityHolder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // outputFile is inherited; whatever it holds when goGallery runs is what the gallery
        // receives under INTENT_FILE.
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
