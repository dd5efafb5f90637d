/*
 * Three stacked parts in a staircase, each shifted along x by one more padding. With defaults w =
 * 1 - 0.4 - 0.04 = 0.56 and h is about 0.307; x steps 0.02, 0.22, 0.42 while y steps 0.02, 0.347,
 * 0.673, so the last right edge is 0.98.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R31 extends AbstractGrid {

    public R31() {
        super(3);
    }

    @Override
    public void updateParts() {
        float w, h;
        w = 1 - padding * 2 - borderWidth * 2;
        h = (1 - borderWidth * 4) / 3;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth + padding, borderWidth * 2 + h, w, h);
        parts[2] = new RectF(borderWidth + padding * 2, borderWidth * 3 + 2 * h, w, h);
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
