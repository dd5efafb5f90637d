/*
 * Fills a 3x3 grid of equal cells with three single cells across the top row and one slot spanning
 * all three columns and both remaining rows below them. Sizes come from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R43 extends AbstractGrid {

    public R43() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1f - 4f * borderWidth) / 3f, height = (1f - 4f * borderWidth) / 3f;
        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(2 * borderWidth + width, borderWidth, width, height);
        parts[2] = new RectF(3 * borderWidth + 2 * width, borderWidth, width, height);
        // The wide slot's extents include the inner gaps: 2 * borderWidth + 3 * width across and
        // borderWidth + 2 * height down. With borderWidth 0.02 that gives 0.96 by about 0.633.
        parts[3] = new RectF(borderWidth, 2 * borderWidth + height, 2 * borderWidth + 3 * width, borderWidth + 2 * height);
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
