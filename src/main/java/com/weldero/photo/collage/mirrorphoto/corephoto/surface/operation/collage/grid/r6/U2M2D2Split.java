/*
 * Produces six collage cells in three rows of two, using the inherited borderWidth as the gap. The
 * middle row splits evenly, the top row moves its split 0.2 to the right and the bottom row 0.2 to
 * the left, giving staggered rows. Each RectF is assigned to parts[0] through parts[5].
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class U2M2D2Split extends AbstractGrid {
    public U2M2D2Split() {
        super(6);
    }

    @Override
    public String getThumbPath() {
        return "thumbs/splits/u2m2d2.jpg";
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
        // Two columns need three borders and three rows need four; borderWidth 0.02 gives parW =
        // 0.94 / 2 = 0.47 and parH = 0.92 / 3 ≈ 0.3067.
        float parW =  (1 - borderWidth *3)/2;
        float parH = (1 - borderWidth *4)/3;
        float left, top;
        // parH turns non-positive from borderWidth 0.25 and parW from 1/3, so up to 1/3 only parH
        // is floored.
        if(parW<=0) parW = 0.02f;
        if(parH<=0) parH = 0.02f ;

        // top 1
        {
            left = borderWidth;
            top = borderWidth;
            // Widened by 0.2 so the top split sits right of the middle split; with borderWidth
            // 0.02 the width term is 0.67.
            RectF rect = new RectF(left, top, parW+ 0.2f, parH );
            parts[0] = rect;
        }
        // top 2
        {
            // Shifted right by the same 0.2: with borderWidth 0.02 the second top cell starts at
            // 0.04 + 0.47 + 0.2 = 0.71.
            left = 2 * borderWidth + parW + 0.2f;
            top = borderWidth;
            RectF rect = new RectF(left, top, parW  - 0.2f, parH  );
            parts[1] = rect;
        }
        // middle 1
        {
            left = borderWidth;
            top = parH + 2 * borderWidth;
            RectF rect = new RectF(left, top,parW, parH );
            parts[2] = rect;
        }
        // middle 2
        {
            left =  2 * borderWidth + parW * 1;
            top = 2 * borderWidth + parH ;
            RectF rect = new RectF(left, top, parW, parH);
            parts[3] = rect;
        }
        // bottom 1
        {
            left =  borderWidth;
            top =  parH * 2 + 3 * borderWidth;
            RectF rect = new RectF(left, top, parW - 0.2f, parH );
            parts[4] = rect;
        }
        // bottom 2
        {
            // The bottom split moves left instead: with borderWidth 0.02 this left is 0.04 + 0.47
            // - 0.2 = 0.31, and the width term rises to 0.67.
            left =  2 * borderWidth + parW-0.2f;
            top =  3 * borderWidth + parH *2 ;
            RectF rect = new RectF(left, top, parW + 0.2f, parH );
            parts[5] = rect;
        }
    }
}
