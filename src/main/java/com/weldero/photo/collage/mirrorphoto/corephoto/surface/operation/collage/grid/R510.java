/*
 * Arranges five equal-width columns on a 5x5 grid as a peak, each three cells plus two gaps tall.
 * The centre column starts at the top border, its neighbours one row lower, and the outer pair two
 * rows lower.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R510 extends AbstractGrid {

    public R510() {
        super(5);
    }

    @Override
    public void updateParts() {
        float width = (1f - 6f * borderWidth) / 5f, height = (1f - 6f * borderWidth) / 5f;
        // h2 covers three cells and the two gaps between them. With borderWidth 0.02 a cell is (1
        // - 0.12) / 5 = 0.176, so h2 = 0.528 + 0.04 = 0.568.
        float h2 = 3f * height + 2f * borderWidth;
        // The outer columns start at 3 * borderWidth + 2 * height = 0.412, so they reach 0.412 +
        // 0.568 = 0.98, that is 1 - borderWidth.
        parts[0] = new RectF(borderWidth, 3f * borderWidth + 2f * height, width, h2);
        parts[1] = new RectF(2f * borderWidth + width, 2f * borderWidth + height, width, h2);
        parts[2] = new RectF(3f * borderWidth + 2f * width, borderWidth, width, h2);
        parts[3] = new RectF(4f * borderWidth + 3f * width, 2f * borderWidth + height, width, h2);
        parts[4] = new RectF(5f * borderWidth + 4f * width, 3f * borderWidth + 2f * height, width, h2);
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
