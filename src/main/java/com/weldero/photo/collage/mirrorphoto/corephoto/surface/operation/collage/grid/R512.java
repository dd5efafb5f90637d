/*
 * Stacks five one-cell-tall rows on a 5x5 grid in a zigzag, each four cells plus three gaps wide.
 * Even indices start one cell and one gap right of the border, and odd indices sit against it.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R512 extends AbstractGrid {

    public R512() {
        super(5);
    }

    @Override
    public void updateParts() {
        float width = (1f - 6f * borderWidth) / 5f, height = (1f - 6f * borderWidth) / 5f;
        // With borderWidth 0.02 a cell is (1 - 0.12) / 5 = 0.176 and w2 = 0.764. Shifted rows
        // start at 0.176 + 0.04 = 0.216, and row tops step by 0.196.
        float w2 = 3f * borderWidth + 4f * width;
        parts[0] = new RectF(1f * width + 2f * borderWidth, borderWidth, w2, height);
        parts[1] = new RectF(borderWidth, 2f * borderWidth + height, w2, height);
        parts[2] = new RectF(1f * width + 2f * borderWidth, 3f * borderWidth + 2f * height, w2, height);
        parts[3] = new RectF(borderWidth, 4f * borderWidth + 3f * height, w2, height);
        parts[4] = new RectF(1f * width + 2f * borderWidth, 5f * borderWidth + 4f * height, w2, height);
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
