/*
 * Adds nothing to the shared filters editor helper; its constructor just forwards the activity
 * holder to the superclass.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;

public class FiltersEditorHelper extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.FiltersEditorHelper {

    public FiltersEditorHelper(EditorBaseActivityHolder viewHolder) {
        super(viewHolder);
    }
}
