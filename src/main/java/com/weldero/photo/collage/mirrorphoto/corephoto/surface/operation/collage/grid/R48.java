/*
 * Forms a zigzag of four half-width rows on a 4x4 grid, each one cell tall. Indices 0 and 2 start
 * at 3 * borderWidth + 2 * width, and indices 1 and 3 sit against the left border.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R48 extends AbstractGrid {

    public R48() {
        super(4);
    }

    @Override
    public void updateParts() {
        // A cell is (1 - 0.1) / 4 = 0.225 for borderWidth 0.02. That makes the shared third
        // argument borderWidth + 2 * width = 0.47 and puts the right-hand rows at 0.51.
        float width = (1f - 5f * borderWidth) / 4f, height = (1f - 5f * borderWidth) / 4f;
        parts[0] = new RectF(3f * borderWidth + 2f * width, borderWidth, borderWidth + 2f * width, height);
        parts[1] = new RectF(borderWidth, 2f * borderWidth + height, borderWidth + 2f * width, height);
        parts[2] = new RectF(3f * borderWidth + 2f * width, 3f * borderWidth + 2f * height, borderWidth + 2f * width, height);
        parts[3] = new RectF(borderWidth, 4f * borderWidth + 3f * height, borderWidth + 2f * width, height);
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
