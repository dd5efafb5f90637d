/*
 * Puts one slot over the top two rows of a 3x3 grid at full span, followed by three single cells
 * in the bottom row. All coordinates come from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R44 extends AbstractGrid {

    public R44() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1f - 4f * borderWidth) / 3f, height = (1f - 4f * borderWidth) / 3f;
        // The bottom row starts below the large slot plus one gap, at 3 * borderWidth + 2 *
        // height. With borderWidth 0.02 that is 0.06 + 0.613 ≈ 0.673.
        parts[0] = new RectF(borderWidth, borderWidth, 2f * borderWidth + 3f * width, borderWidth + 2f * height);
        parts[1] = new RectF(borderWidth, 3f * borderWidth + 2f * height, width, height);
        parts[2] = new RectF(2f * borderWidth + width, 3f * borderWidth + 2f * height, width, height);
        parts[3] = new RectF(3f * borderWidth + 2f * width, 3f * borderWidth + 2f * height, width, height);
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
