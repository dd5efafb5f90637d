/*
 * Two side-by-side parts, each shortened by padding, with the second raised by it. With defaults
 * both are 0.47 by 0.76; part 0 is at (0.02, 0.02) and part 1 at (0.51, 0.22).
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R23 extends AbstractGrid {

    public R23() {
        super(2);
    }

    @Override
    public void updateParts() {
        float w = (1 - borderWidth * 3) / 2;
        float h = 1 - borderWidth * 2 - padding;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth * 2 + w, borderWidth + padding, w, h);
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
