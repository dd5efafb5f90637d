/*
 * Divides a unit square into a 4x4 grid of equal cells. One large slot covers three by three cells
 * at the top-left, and three single cells sit in the right column and bottom row. All positions
 * come from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R411 extends AbstractGrid {

    public R411() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1f - 5f * borderWidth) / 4f, height = (1f - 5f * borderWidth) / 4f;
        // Both extents of the large slot use width; width and height come from the same formula,
        // so they are equal. For example, 0.04 + 3 * 0.225 = 0.715 with borderWidth 0.02.
        parts[0] = new RectF(borderWidth, borderWidth, 2f * borderWidth + 3f * width, 2f * borderWidth + 3f * width);
        parts[1] = new RectF(4f * borderWidth + 3f * width, height + 2f * borderWidth, width, height);
        parts[2] = new RectF(2f * borderWidth + width, 3f * height + 4f * borderWidth, width, height);
        parts[3] = new RectF(4f * borderWidth + 3f * width, 3f * height + 4f * borderWidth, width, height);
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
