/*
 * Fills six slots of a six-by-six unit grid with seven borderWidth gaps as six stacked one-row
 * strips, each five columns wide, alternating between the right-hand and left-hand five columns.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R66 extends AbstractGrid {

    public R66() {
        super(6);
    }

    @Override
    public void updateParts() {
        float width1 = (1.0f - 7 * borderWidth) / 6.0f;
        float height1 = (1.0f - 7 * borderWidth) / 6.0f;
        // Even parts start one column plus two gaps in and odd parts at the left border, the
        // reverse of R65; with zero borderWidth part 0 begins at x = 1/6 and part 1 at x = 0, and
        // part i's top is (i + 1) gaps plus i rows.
        parts[0] = new RectF(width1 + borderWidth * 2, borderWidth, borderWidth * 4 + width1 * 5, height1);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + height1, borderWidth * 4 + width1 * 5, height1);

        parts[2] = new RectF(width1 + borderWidth * 2, borderWidth * 3 + height1 * 2, borderWidth * 4 + width1 * 5, height1);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + height1 * 3, borderWidth * 4 + width1 * 5, height1);
        parts[4] = new RectF(width1 + borderWidth * 2, borderWidth * 5 + height1 * 4, borderWidth * 4 + width1 * 5, height1);
        parts[5] = new RectF(borderWidth, borderWidth * 6 + height1 * 5, borderWidth * 4 + width1 * 5, height1);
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
