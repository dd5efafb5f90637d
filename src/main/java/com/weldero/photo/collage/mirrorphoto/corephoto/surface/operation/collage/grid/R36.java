/*
 * Mirror of R35 along x, with padding unused. With cells of about 0.307, part 0 is one cell at
 * (0.02, 0.02), part 1 is 0.307 by 0.633 at y 0.347, and part 2 spans 0.633 by 0.96 from x 0.347.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R36 extends AbstractGrid {

    public R36() {
        super(3);
    }

    @Override
    public void updateParts() {
        // a small and a tall part stacked on the left, one large part on the right
        float w, h;
        w = (1 - borderWidth * 4) / 3;
        h = (1 - borderWidth * 4) / 3;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w, h * 2 + borderWidth);
        parts[2] = new RectF(borderWidth * 2 + w, borderWidth, 2 * w + borderWidth, h * 3 + 2 * borderWidth);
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
