/*
 * Combines three columns with four rows. Two single cells stack at the top-left, a block two
 * columns wide and two rows tall sits beside them, and a full-span slot covers the bottom two
 * rows. All values come from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R46 extends AbstractGrid {
    public R46() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.02, width ≈ 0.307 and height = 0.225, so the bottom slot starts at
        // 0.06 + 0.45 = 0.51.
        float width = (1f - 4f * borderWidth) / 3f, height = (1f - 5f * borderWidth) / 4;
        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(borderWidth, borderWidth * 2f + height, width, height);
        parts[2] = new RectF(borderWidth * 2f + width, borderWidth, 2f * width + borderWidth, borderWidth + 2f * height);
        parts[3] = new RectF(borderWidth, 3f * borderWidth + 2f * height, 2f * borderWidth + 3f * width, borderWidth + 2f * height);
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}
