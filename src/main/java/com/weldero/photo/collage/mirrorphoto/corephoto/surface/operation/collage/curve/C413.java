/*
 * Splits the frame into four pieces with one long divider from (0.3, 0) to (0.7, 1), crossed by
 * two short cuts that reach the left and right sides. Each piece is a four-point shape built by
 * drawPath.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C413 extends AbstractCurve {

    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth, imageHeight);

        paths = new Path[4];

        // 0.46 lies on the long divider: at y = 0.4 it gives x = 0.3 + 0.4 × 0.4 = 0.46.
        float[] x0 = {0, 0.3f, 0.46f, 0f};
        float[] y0 = {0, 0f, 0.4f, 0.6f};
        paths[0] = drawPath(x0, y0);

        float[] x1 = {0f, 0.46f, 0.7f, 0f};
        float[] y1 = {0.6f, 0.4f, 1f, 1f};
        paths[1] = drawPath(x1, y1);

        // Likewise, 0.54 at y = 0.6 lies on the divider (0.3 + 0.6 × 0.4). The right-hand cut then
        // runs from there up to (1, 0.4).
        float[] x2 = {0.3f, 1f, 1f, 0.54f};
        float[] y2 = {0f, 0f, 0.4f, 0.6f};
        paths[2] = drawPath(x2, y2);

        float[] x3 = {1f, 1f, 0.7f, 0.54f};
        float[] y3 = {0.4f, 1f, 1f, 0.6f};
        paths[3] = drawPath(x3, y3);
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
