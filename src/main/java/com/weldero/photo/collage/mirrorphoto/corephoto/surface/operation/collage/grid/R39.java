/*
 * Stacks three slots as full-span rows and moves the whole stack down by the inherited padding.
 * The padding is taken out of the row heights computed in updateParts.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R39 extends AbstractGrid {

    public R39() {
        super(3);
    }

    @Override
    public void updateParts() {
        // Padding is subtracted before dividing by three, so borderWidth 0.02 and padding 0.1 give
        // rows of (1 - 0.08 - 0.1) / 3 ≈ 0.273.
        float width = (1f - 4f * borderWidth) / 3f, height = (1f - 4f * borderWidth - padding) / 3f;
        // The third argument, 2 * borderWidth + 3 * width, works out to 1 - 2 * borderWidth, which
        // is 0.96 in that example.
        parts[0] = new RectF(borderWidth, borderWidth + padding, 2f * borderWidth + 3f * width, height);
        parts[1] = new RectF(borderWidth, borderWidth * 2f + padding + height, 2f * borderWidth + 3f * width, height);
        parts[2] = new RectF(borderWidth, borderWidth * 3f + padding + 2f * height, 2f * borderWidth + 3f * width, height);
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
