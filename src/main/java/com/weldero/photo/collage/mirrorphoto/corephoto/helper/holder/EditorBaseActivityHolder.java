/*
 * Abstract Activity base with a public list of shape stickers that starts empty and any holder of
 * the activity can change.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder;

import android.app.Activity;

import com.weldero.photo.collage.mirrorphoto.model.ShapeSticker;

import java.util.ArrayList;

public abstract class EditorBaseActivityHolder extends Activity{
        public ArrayList<ShapeSticker> shapeStickers = new ArrayList<>();
}
