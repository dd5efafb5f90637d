/*
 * Three strips stacked along y; w is only used to build the full width 3w + 2b, which equals 1 -
 * 2b (0.96 with defaults). Heights share the space left after padding: h = (0.92 - 0.2) / 3 =
 * 0.24, at y 0.02, 0.28 and 0.54, leaving 0.78 to 0.98 empty.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R310 extends AbstractGrid {

    public R310() {
        super(3);
    }

    @Override
    public void updateParts() {
        float w, h;
        w = (1 - borderWidth * 4) / 3;
        h = (1 - borderWidth * 4 - padding) / 3;
        parts[0] = new RectF(borderWidth, borderWidth, w * 3 + borderWidth * 2, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w * 3 + borderWidth * 2, h);
        parts[2] = new RectF(borderWidth, borderWidth * 3 + h * 2, w * 3 + borderWidth * 2, h);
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
