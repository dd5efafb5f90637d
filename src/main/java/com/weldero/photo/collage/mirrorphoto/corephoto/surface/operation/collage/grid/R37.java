/*
 * Places three photo slots as equal columns across a unit square. The two outer columns start at
 * the top border and the middle one is dropped by one row. updateParts derives every coordinate
 * from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R37 extends AbstractGrid {

    public R37() {
        // The count passed here matches the three parts indices that updateParts writes.
        super(3);
    }

    @Override
    public void updateParts() {
        // Four gaps and three cells fill each side, so borderWidth 0.02 gives (1 - 0.08) / 3 ≈
        // 0.307 per cell.
        float width = (1f - 4f * borderWidth) / 3f, height = (1f - 4f * borderWidth) / 3f;
        parts[0] = new RectF(borderWidth, borderWidth, width, borderWidth + 2f * height);
        parts[1] = new RectF(2f * borderWidth + width, 2f * borderWidth + height, width, borderWidth + 2f * height);
        parts[2] = new RectF(3f * borderWidth + 2f * width, borderWidth, width, borderWidth + 2f * height);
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
