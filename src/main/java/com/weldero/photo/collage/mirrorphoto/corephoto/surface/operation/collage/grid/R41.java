/*
 * Builds four equal-height rows that step right like a staircase, each shifted by one more
 * multiple of the inherited padding than the row above. The row width is shortened by three
 * paddings, so the last step ends at 1 - borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R41 extends AbstractGrid {

    /**
     * The first argument matches the four parts indices filled in updateParts.
     */
    public R41() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // For borderWidth 0.02 and padding 0.1, width = 1 - 0.3 - 0.04 = 0.66 and height = (1 -
        // 0.1) / 4 = 0.225. The last row starts at 0.32, and 0.32 + 0.66 = 0.98.
        float width = 1f - 3f * padding - 2f * borderWidth, height = (1f - 5f * borderWidth) / 4f;
        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(borderWidth + padding, 2f * borderWidth + height, width, height);
        parts[2] = new RectF(borderWidth + 2f * padding, 3f * borderWidth + 2f * height, width, height);
        parts[3] = new RectF(borderWidth + 3f * padding, 4f * borderWidth + 3f * height, width, height);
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
