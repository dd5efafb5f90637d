/*
 * Two full-width strips of height 0.37 with defaults, at y 0.02 and 0.41; the upper one ends at
 * 0.78, leaving the padding band at the high-y side.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R26 extends AbstractGrid {

    public R26() {
        super(2);
    }

    @Override
    public void updateParts() {
        float w = 1 - borderWidth * 2;
        float h = (1 - borderWidth * 3 - padding) / 2;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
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
