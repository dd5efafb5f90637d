/*
 * Creates sticker overlays from an asset or http path, sized by the surface set through initText
 * and drawn on this manager's texture unit.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker;

import android.content.Context;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OverlayManager;

public class StickerManager extends OverlayManager {

    public StickerManager(int textureUnit, Context context) {
        super(textureUnit, context);
    }

    public void addOverlay(String path) {
        add(new StickerOverlay(path, surWidth, surHeight, textureUnit));
    }
}
