/*
 * Places four equal-width columns, each starting one more multiple of the inherited padding lower
 * than the column to its left. The height is shortened by three paddings, so the lowest column
 * ends at 1 - borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R42 extends AbstractGrid {

    public R42() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.02 and padding 0.1, width = 0.225 and height = 1 - 0.3 - 0.04 = 0.66.
        // The fourth column starts 0.32 from the top.
        float width = (1f - 5f * borderWidth) / 4f, height = 1f - 3f * padding - 2f * borderWidth;
        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(2f * borderWidth + width, borderWidth + padding, width, height);
        parts[2] = new RectF(3f * borderWidth + 2f * width, borderWidth + 2f * padding, width, height);
        parts[3] = new RectF(4f * borderWidth + 3f * width, borderWidth + 3f * padding, width, height);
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
