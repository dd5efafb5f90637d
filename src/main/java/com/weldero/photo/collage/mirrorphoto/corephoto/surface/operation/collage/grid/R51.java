/*
 * Puts four single cells in the corners of a 4x4 grid and one block two cells wide and tall in the
 * centre, all from the inherited borderWidth. Index 2 is the centre block, so array order runs top
 * corners, centre, then bottom corners.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R51 extends AbstractGrid {

    public R51() {
        // The first argument matches the five parts indices filled in updateParts.
        super(5, 0.15f);
    }

    @Override
    public void updateParts() {
        float width = (1f - 5f * borderWidth) / 4f, height = (1f - 5f * borderWidth) / 4f;
        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(4f * borderWidth + 3f * width, borderWidth, width, height);
        // The centre block starts one cell plus two gaps in on each axis, 0.04 + 0.225 = 0.265
        // with borderWidth 0.02. Its extents of 2 * width + borderWidth = 0.47 include the inner
        // gap.
        parts[2] = new RectF(2f * borderWidth + width, 2f * borderWidth + height, 2f * width + borderWidth, 2f * height + borderWidth);
        parts[3] = new RectF(borderWidth, 4f * borderWidth + 3f * height, width, height);
        parts[4] = new RectF(4f * borderWidth + 3f * width, 4f * borderWidth + 3f * height, width, height);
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
