/*
 * Inverse of R311: with defaults the cells are about 0.307 by 0.24. Parts 0 and 2 sit at y 0.54 in
 * the outer columns, and part 1 sits at y 0.02 in the middle column; the area above 0.78 stays
 * empty.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R312 extends AbstractGrid {

    public R312() {
        super(3);
    }

    @Override
    public void updateParts() {
        float w, h;
        w = (1 - borderWidth * 4) / 3;
        h = (1 - borderWidth * 4 - padding) / 3;
        parts[0] = new RectF(borderWidth, borderWidth * 3 + h * 2, w, h);
        parts[1] = new RectF(borderWidth * 2 + w, borderWidth, w, h);
        parts[2] = new RectF(borderWidth * 3 + 2 * w, borderWidth * 3 + 2 * h, w, h);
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
