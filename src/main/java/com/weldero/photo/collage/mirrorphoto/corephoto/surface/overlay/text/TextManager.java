/*
 * Creates text overlays on this manager's texture unit, sized by the surface and capped at
 * maxTextSize; reload rebuilds one overlay's texture at once instead of on its next draw.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text;

import android.content.Context;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OverlayManager;

public class TextManager extends OverlayManager {

    public TextManager(int textureUnit, Context context) {
        super(textureUnit, context);
    }

    public void addTextOverlay(String text) {
        add(new TextOverlay(context, text, surWidth, surHeight, textureUnit, maxTextSize));
    }

    public void reload(TextOverlay overlay) {
        overlay.load();
    }
}
