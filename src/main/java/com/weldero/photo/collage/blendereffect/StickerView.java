package com.weldero.photo.collage.blendereffect;

import android.content.Context;

/**
 * The editors' movable sticker: the collage's sticker view (drag, scale and rotate from its control, delete from its
 * other control), whose controls show while it is active.
 */
public abstract class StickerView extends com.weldero.photo.collage.classes.StickerImageView {

    public StickerView(Context context) {
        super(context);
    }

    public void setControlsVisibility(boolean isVisible) {
        // Showing the controls and being active are the same state here, so hiding the controls
        // also makes the sticker inactive.
        setActive(isVisible);
    }
}
