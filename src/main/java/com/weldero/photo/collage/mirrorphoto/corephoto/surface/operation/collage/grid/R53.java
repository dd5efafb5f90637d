/*
 * Fills five slots of a unit frame split into four columns and three rows: two single cells
 * stacked in the left column, a block three columns by two rows beside them, and two slots of two
 * columns each along the bottom row.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R53 extends AbstractGrid {

    public R53() {
        super(5);
    }

    @Override
    public void updateParts() {
        float width1 = (1.0f - 5 * borderWidth) / 4.0f;
        float height1 = (1.0f - 4 * borderWidth) / 3.0f;

        parts[0] = new RectF(borderWidth, borderWidth, width1, height1);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + height1, width1, height1);
        // The last two values are sizes here: three columns plus the two gaps inside them, and two
        // rows plus the one gap between them.
        parts[2] = new RectF(borderWidth * 2 + width1, borderWidth, borderWidth * 2 + 3 * width1, borderWidth + 2 * height1);

        parts[3] = new RectF(borderWidth, borderWidth * 3 + 2 * height1, borderWidth + 2 * width1, height1);
        parts[4] = new RectF(borderWidth * 3 + 2 * width1, borderWidth * 3 + 2 * height1, borderWidth +  2 * width1, height1);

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
