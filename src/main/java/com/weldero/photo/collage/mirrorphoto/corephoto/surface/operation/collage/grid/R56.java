/*
 * Fills five slots of a unit frame split into a five-by-five grid with six borderWidth gaps: a
 * two-by-two block in each corner and a strip three columns wide across the middle row.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R56 extends AbstractGrid {

    public R56() {
        super(5);
    }

    @Override
    public void updateParts() {
        float width1 = (1.0f - 6 * borderWidth) / 5.0f;
        float height1 = (1.0f - 6 * borderWidth) / 5.0f;
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * width1, borderWidth + 2 * height1);
        parts[1] = new RectF(borderWidth * 4 + 3 * width1, borderWidth, borderWidth + 2 * width1, borderWidth + 2 * height1);

        // With zero borderWidth each cell is 0.2, so this strip starts at (0.2, 0.4) and is 0.6
        // wide and 0.2 high, leaving the first and last cells of the middle row empty.
        parts[2] = new RectF(borderWidth * 2 + width1, borderWidth * 3 + 2 * height1, 2 * borderWidth + 3 * width1, height1);

        parts[3] = new RectF(borderWidth, borderWidth * 4 + 3 * height1, borderWidth + 2 * width1, borderWidth + 2 * height1);
        parts[4] = new RectF(borderWidth * 4 + 3 * width1, borderWidth * 4 + 3 * height1, borderWidth + 2 * width1, borderWidth + 2 * height1);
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
