/*
 * Grid of columns where each argument entry is the number of parts stacked in that column. All
 * columns share one width, and each column splits its height evenly, with borderWidth gaps
 * everywhere. Parts are numbered column by column from the lowest x, and within a column from the
 * lowest y.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFC extends AbstractGrid {
    public GeneralFC(int[] columns) {
        int total = 0;
        int len = columns.length;
        // The counts are copied and stored before updateParts runs, because updateParts reads
        // them; padding stays 0.
        this.columns = new int[len];
        for (int i = 0; i < len; i++) {
            total += columns[i];
            this.columns[i] = columns[i];
        }
        borderWidth = .02f;
        parts = new RectF[total];
        updateParts();
    }

    @Override
    public void updateParts() {
        float w, h, x, y;
        // Example with {2, 1} and border 0.02: w = 0.47; the first column gets two parts of height
        // 0.47 at y 0.02 and 0.51, the second one part of height 0.96 at x 0.51.
        w = (1 - (columns.length + 1) * borderWidth) / columns.length;
        int index = 0;
        for (int i = 0; i < columns.length; i++) {
            int column = columns[i];
            h = (1 - (column + 1) * borderWidth) / column;
            x = borderWidth * (i + 1) + w * i;
            for (int j = 0; j < column; j++) {
                y = borderWidth * (j + 1) + h * j;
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

    protected int[] columns;

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
