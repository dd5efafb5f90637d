/*
 * Single part narrowed by padding and shifted right by it: with defaults it is (0.22, 0.02, 0.76,
 * 0.96), leaving the empty band at the low-x side.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R14 extends AbstractGrid {

    public R14() {
        super(1);
    }

    @Override
    public void updateParts() {
        float w = 1 - borderWidth * 2 - padding;
        float h = 1 - borderWidth * 2;
        parts[0] = new RectF(borderWidth + padding, borderWidth, w, h);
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
