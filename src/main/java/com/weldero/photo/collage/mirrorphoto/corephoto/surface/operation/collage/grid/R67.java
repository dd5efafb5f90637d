/*
 * Fills six slots of a six-by-six unit grid with seven borderWidth gaps as six side-by-side
 * one-column strips, each five rows tall, starting alternately in the first and second row.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R67 extends AbstractGrid {

    public R67() {
        super(6);
    }

    @Override
    public void updateParts() {
        float width1 = (1.0f - 7 * borderWidth) / 6.0f;
        float height1 = (1.0f - 7 * borderWidth) / 6.0f;
        // Part i starts (i + 1) gaps plus i columns across; even parts start at the top border and
        // odd parts one row plus two gaps down, so with zero borderWidth even strips leave the
        // bottom row empty and odd strips the top row.
        parts[0] = new RectF(borderWidth, borderWidth, width1, borderWidth * 4 + height1 * 5);
        parts[1] = new RectF(width1 + borderWidth * 2, borderWidth * 2 + height1, width1, borderWidth * 4 + height1 * 5);

        parts[2] = new RectF(width1 * 2 + borderWidth * 3, borderWidth, width1, borderWidth * 4 + height1 * 5);
        parts[3] = new RectF(width1 * 3 + borderWidth * 4, borderWidth * 2 + height1, width1, borderWidth * 4 + height1 * 5);
        parts[4] = new RectF(width1 * 4 + borderWidth * 5, borderWidth, width1, borderWidth * 4 + height1 * 5);
        parts[5] = new RectF(width1 * 5 + borderWidth * 6, borderWidth * 2 + height1, width1, borderWidth * 4 + height1 * 5);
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
