/*
 * Fills six slots of a unit frame as two columns of three rows whose height leaves room for the
 * inherited padding, placed so the extra gap falls at different heights in the two columns.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R63 extends AbstractGrid {

    public R63() {
        super(6);
    }

    @Override
    public void updateParts() {
        float width1 = (1.0f - 3 * borderWidth) / 2.0f;
        float height1 = (1.0f - 4 * borderWidth - padding) / 3.0f;

        // Only this first cell leaves padding out, so the left column's extra gap falls between
        // its first and second cells while the right column moves down as a whole; with padding
        // 0.1 and zero borderWidth the left tops are 0, 0.4, 0.7 and the right tops 0.1, 0.4, 0.7.
        parts[0] = new RectF(borderWidth, borderWidth, width1, height1);
        parts[1] = new RectF(borderWidth, padding + borderWidth * 2 + height1, width1, height1);
        parts[2] = new RectF(borderWidth, padding + borderWidth * 3 + 2 * height1, width1, height1);

        parts[3] = new RectF(borderWidth * 2 + width1, padding + borderWidth, width1, height1);
        parts[4] = new RectF(borderWidth * 2 + width1, padding + borderWidth * 2 + height1, width1, height1);
        parts[5] = new RectF(borderWidth * 2 + width1, padding + borderWidth * 3 + 2 * height1, width1, height1);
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
