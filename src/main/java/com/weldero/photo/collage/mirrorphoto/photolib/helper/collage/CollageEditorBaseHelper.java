/*
 * Supplies the collage editor's menu list: Effect, Frame and Reso entries, each with a thumbnail
 * asset path, a null third argument and the numbers 1, 2 and 3 in that order.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.helper.collage;

import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class CollageEditorBaseHelper
        extends com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage.CollageEditorBaseHelper {
    public CollageEditorBaseHelper(EditorBaseActivityHolder editorBaseViewHolder) {
        super(editorBaseViewHolder);
    }

    @Override
    protected List loadMenus() {
        // A fresh list is built on each call, so no list is shared between callers.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Menu("Effect", "thumbs/menus/menu_effect.png", null, 1));
        arrayList.add(new Menu("Frame", "thumbs/menus/menu_frame.png", null, 2));
        arrayList.add(new Menu("Reso", "thumbs/menus/menu_reso.png", null, 3));
        return arrayList;
    }
}
