/*
 * Produces six collage cells in three columns of two rows, with the inherited borderWidth between
 * them. The middle column splits evenly, while the left and right columns move their split by a
 * fixed 0.2, one down and one up, so the three columns stagger. Each RectF is written to parts[0]
 * through parts[5].
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class L2M2R2Split extends AbstractGrid {
    public L2M2R2Split() {
        super(6);
    }

    @Override
    public String getThumbPath() {
        return "thumbs/splits/l2m2r2.jpg";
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
        // Columns use four borders across three cells and rows use three across two; borderWidth
        // 0.02 gives parW = 0.92 / 3 ≈ 0.3067 and parH = 0.94 / 2 = 0.47.
        float parW =  (1 - borderWidth *4)/3;
        float parH = (1 - borderWidth * 3)/2;
        float left, top;
        // parH reaches zero at borderWidth 1/3 and parW already at 0.25, so the 0.02 floor can act
        // on parW alone.
        if(parW<=0) parW = 0.02f;
        if(parH<=0) parH = 0.02f ;

        // left  1
        {
            left = borderWidth;
            top = borderWidth;
            // The extra 0.2 makes the upper left cell taller than the middle ones; with
            // borderWidth 0.02 its height term is 0.67.
            RectF rect = new RectF(left, top, parW, parH + 0.2f);
            parts[0] = rect;
        }
        // left 2
        {
            left = borderWidth;
            // Shifted down by the same 0.2 added above, so with borderWidth 0.02 this cell starts
            // at 0.04 + 0.47 + 0.2 = 0.71.
            top = 2 * borderWidth + parH + 0.2f;
            RectF rect = new RectF(left, top, parW, parH - 0.2f);
            parts[1] = rect;
        }
        // middle 1
        {
            left = parW * 1 + 2 * borderWidth;
            top = borderWidth;
            RectF rect = new RectF(left, top, parW, parH);
            parts[2] = rect;
        }
        // middle 2
        {
            left = parW * 1 + 2 * borderWidth;
            top = 2 * borderWidth + parH;
            RectF rect = new RectF(left, top, parW, parH);
            parts[3] = rect;
        }
        // right 1
        {
            left = parW * 2 + 3 * borderWidth;
            top = borderWidth;
            RectF rect = new RectF(left, top, parW, parH - 0.2f);
            parts[4] = rect;
        }
        // right 2
        {
            left = parW * 2 + 3 * borderWidth;
            // The right column moves its split the other way: with borderWidth 0.02 this top is
            // 0.04 + 0.47 - 0.2 = 0.31, and the height term grows to 0.67.
            top = 2 * borderWidth + parH - 0.2f;
            RectF rect = new RectF(left, top, parW, parH + 0.2f);
            parts[5] = rect;
        }
    }
}
