/*
 * Lays out six collage cells on a unit square split into thirds: one large cell, labelled bottom
 * left, at index 0, then three cells along the top row and two down the right column. Every cell
 * is derived from the inherited borderWidth and one shared cell size, parW and parH, and written
 * into parts. getThumbPath returns an asset path; the other three getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class BLR6 extends AbstractGrid {
    public BLR6() {
        super(6);
    }

    @Override
    public String getThumbPath() {
        return "thumbs/splits/tlr6.jpg";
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

    @Override
    public void updateParts() {

        // Four gaps sit across three cells, so borderWidth 0.02 gives (1 - 0.08) / 3 ≈ 0.3067 for
        // both parW and parH.
        float parW = (1 - borderWidth * 4) / 3;
        float parH = (1 - borderWidth * 4) / 3;

        // From borderWidth 0.25 upward the expression is zero or negative, so the floor of 0.02
        // keeps every size above zero.
        if (parW <= 0) parW = 0.02f;
        if (parH <= 0) parH = 0.02f;
        // large bottom left
        RectF rect = new RectF(borderWidth, 2 * borderWidth + parH, 1 - parW - 3 * borderWidth, 1 - parH - 3 * borderWidth);
        parts[0] = rect;
        float left, top;
        // top 1
        {
            left = borderWidth;
            top = borderWidth;
            rect = new RectF(left, top, parW, parH);
            parts[1] = rect;
        }
        // top 2
        {
            left = parW + 2 * borderWidth;
            top = borderWidth;
            rect = new RectF(left, top, parW, parH);
            parts[2] = rect;
        }
        // top 3
        {
            // Measured back from the far edge instead of summed from the left, so with borderWidth
            // 0.02 this left is 1 - 0.3067 - 0.02 ≈ 0.6733.
            left = 1 - parW - borderWidth;
            top = borderWidth;
            rect = new RectF(left, top, parW, parH);
            parts[3] = rect;
        }

        // right 1
        {
            left = 1 - parW - borderWidth;
            top = 2 * borderWidth + parH;
            rect = new RectF(left, top, parW, parH);
            parts[4] = rect;
        }
        // right 2
        {
            left = 1 - parW - borderWidth;
            // The lowest right cell is anchored from the bottom edge the same way, leaving one
            // borderWidth below it.
            top = 1 - parH - borderWidth;
            rect = new RectF(left, top, parW, parH);
            parts[5] = rect;

        }
    }
}
