/*
 * Lays out four one-cell-tall rows on a 4x4 grid, each spanning three columns plus two gaps. Even
 * indices start at the left border and odd indices are offset by one column plus two border
 * widths. All values come from the inherited borderWidth.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R49 extends AbstractGrid {

    public R49() {
        super(4);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.02 the cell is 0.225 and the shared third argument is 0.04 + 0.675 =
        // 0.715. Odd rows start at 0.265 horizontally, and row tops step by one cell plus one gap.
        float width = (1f - 5f * borderWidth) / 4f, height = (1f - 5f * borderWidth) / 4f;
        parts[0] = new RectF(borderWidth, borderWidth, 2 * borderWidth + 3 * width, height);
        parts[1] = new RectF(2 * borderWidth + 1 * width, 2 * borderWidth + height, 2 * borderWidth + 3 * width, height);
        parts[2] = new RectF(borderWidth, 3f * borderWidth + 2f * height, 2 * borderWidth + 3 * width, height);
        parts[3] = new RectF(2 * borderWidth + 1 * width, 4f * borderWidth + 3f * height, 2 * borderWidth + 3 * width, height);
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
