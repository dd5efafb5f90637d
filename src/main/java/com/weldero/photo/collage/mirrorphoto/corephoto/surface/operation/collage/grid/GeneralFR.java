/*
 * Grid of rows mirroring GeneralFC: each argument entry is the number of parts side by side in a
 * row, rows share one height, and each row splits its width evenly with borderWidth gaps.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFR extends AbstractGrid {

    public GeneralFR(int[] rows) {
        int total = 0;
        int len = rows.length;
        this.rows = new int[len];
        for (int i = 0; i < len; i++) {
            total += rows[i];
            // Stored reversed, so the argument's first row gets the highest y and its parts the
            // highest indices; getIndex flips input y.
            this.rows[i] = rows[len - i - 1];
        }
        borderWidth = .02f;
        parts = new RectF[total];
        updateParts();
    }

    @Override
    public void updateParts() {
        float w, h, x, y;
        // Example with {1, 2}: stored {2, 1}, h = 0.47; parts 0 and 1 sit at y 0.02, x 0.02 and
        // 0.51, width 0.47; part 2 sits at y 0.51, width 0.96.
        h = (1 - (rows.length + 1) * borderWidth) / (float) rows.length;
        int index = 0;
        for (int i = 0; i < rows.length; i++) {
            int row = rows[i];
            w = (1 - (row + 1) * borderWidth) / row;
            y = borderWidth * (i + 1) + h * i;
            for (int j = 0; j < row; j++) {
                x = borderWidth * (j + 1) + w * j;
                // non-positive sizes are replaced by a minimal one and kept for the following parts
                if (w <= 0) {
                    w = .01f;
                }
                if (h <= 0) {
                    h = .01f;
                }
                parts[index++] = new RectF(x, y, w, h);
            }
        }
    }

    protected int[] rows;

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
