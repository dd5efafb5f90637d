/*
 * Computes the five cells of a collage in unit coordinates from the inherited borderWidth and
 * stores each RectF in parts. borderWidth is capped first, then every cell is built from three
 * shared offsets, x1/y1, y2/y3 and x3.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r5;

import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

/**
 * R5Split
 * <p>
 * It's a 5 parts collage grid
 */
public class R5Split extends AbstractGrid {
    public R5Split() {
        super(5);
    }

    @Override
    public void updateParts() {
        // The cap writes back into the inherited borderWidth field, so later readers also see 0.1;
        // at 0.1 the term 1 - 4 * 0.1 leaves 0.6 for three cells.
        if(borderWidth>=0.1){
            borderWidth =0.1f;
        }
        float x1 = borderWidth;
        float y1 = borderWidth;
        // y2 and y3 use the same expression; with borderWidth 0.01 both are 0.96 / 3 + 0.02 =
        // 0.34, and x3 is 0.64 + 0.03 = 0.67.
        float y2 = (1 - borderWidth * 4) / 3 + borderWidth * 2;
        float x3 = (1 - borderWidth * 4) / 3 * 2 + borderWidth * 3;
        float y3 = (1 - borderWidth * 4) / 3 + borderWidth * 2;

        RectF rectF1 = new RectF(x1, y1, x3 - borderWidth, y3 - borderWidth * 2);
        // Slots are filled in the order 0, 3, 1, 2, 4, and each of the five is assigned once.
        parts[0] = rectF1;
        RectF rectF4 = new RectF(x1 + x3, y1, 1 - x3 - borderWidth * 2, x3 - borderWidth);
        parts[3] = rectF4;

        RectF rectF2 = new RectF(x1, y2, y2 - borderWidth * 2, 1 - y2 - borderWidth);
        parts[1] = rectF2;

        RectF rectF3 = new RectF(y2, x1 + x3, 1 - y2 - borderWidth, 1 - x3 - borderWidth * 2);
        parts[2] = rectF3;

        RectF rectF5 = new RectF(y2, y3, x3 - y3, x3 - y3);
        parts[4] = rectF5;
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
