/*
 * Three parts on a 3 by 3 cell grid with padding unused; spanning sizes add the borders they
 * cover. With defaults a cell is (1 - 0.08) / 3, about 0.307: part 0 is 0.633 by 0.96 at (0.02,
 * 0.02), part 1 is 0.307 by 0.633 at x 0.673, and part 2 is a single cell.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R35 extends AbstractGrid {

    public R35() {
        super(3);
    }

    @Override
    public void updateParts() {
        float w, h;
        w = (1 - borderWidth * 4) / 3;
        h = (1 - borderWidth * 4) / 3;
        // one large part on the left, a tall and a small part stacked on the right
        parts[0] = new RectF(borderWidth, borderWidth, w * 2 + borderWidth, h * 3 + 2 * borderWidth);
        parts[1] = new RectF(borderWidth * 3 + w * 2, borderWidth, w, h * 2 + borderWidth);
        parts[2] = new RectF(borderWidth * 3 + w * 2, borderWidth * 3 + h * 2, w, h);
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
