/*
 * Redirects the shared photo editor helper's gallery hook to this package's GalleryActivity,
 * handing over the inherited outputFile.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

public class PhotoEditorBaseHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper {

    public PhotoEditorBaseHelper(EditorBaseActivityHolder editorBaseActivityHolder) {
        super(editorBaseActivityHolder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // outputFile is read when goGallery runs, so the gallery receives whatever file the helper
        // holds at that moment.
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
