/*
 * Fills five slots of a five-by-five unit grid, one per column, each one cell wide and three rows
 * plus two gaps tall, with tops that step down to the middle column and back up so the slots form
 * a V.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R59 extends AbstractGrid {

    public R59() {
        super(5);
    }

    @Override
    public void updateParts() {

        float width1 = (1.0f - 6 * borderWidth) / 5.0f;
        float height1 = (1.0f - 6 * borderWidth) / 5.0f;

        // Tops run bw, 2bw + h, 3bw + 2h, 2bw + h, bw across the five columns; with zero
        // borderWidth that is 0, 0.2, 0.4, 0.2, 0.
        parts[0] = new RectF(borderWidth, borderWidth, width1, borderWidth * 2 + height1 * 3);

        parts[1] = new RectF(borderWidth * 2 + width1, borderWidth * 2 + height1, width1, borderWidth * 2 + height1 * 3);
        parts[2] = new RectF(borderWidth * 3 + width1 * 2, borderWidth * 3 + height1 * 2, width1, borderWidth * 2 + height1 * 3);

        parts[3] = new RectF(borderWidth * 4 + width1 * 3, borderWidth * 2 + height1, width1, borderWidth * 2 + height1 * 3);
        parts[4] = new RectF(borderWidth * 5 + width1 * 4, borderWidth, width1, borderWidth * 2 + height1 * 3);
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
