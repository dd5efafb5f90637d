/*
 * Divides the frame into three stacked horizontal bands whose curved dividing edges bend at x =
 * 0.5. Each band is a closed shape given to drawPath as matching x and y arrays of fractions from
 * 0 to 1.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C341 extends AbstractCurve {

    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth, imageHeight);

        paths = new Path[3];

        float[] x1 = {0, 1f, 1f, 0.5f, 0f};
        float[] y1 = {0, 0, 0.3f, 0.4f, 0.3f};
        paths[0] = drawPath(x1, y1);

        // Middle band: its upper edge rises to 0.35 at x = 0.5 and its lower edge drops to 0.7
        // there. The bottom band's upper edge repeats those same lower-edge points.
        float[] x2 = {0f, 0.5f, 1f, 1f, 0.5f, 0f};
        float[] y2 = {0.3f, 0.35f, 0.3f, 0.6f, 0.7f, 0.6f};
        paths[1] = drawPath(x2, y2);

        float[] x3 = {0f, 0.5f, 1f, 1f, 0f};
        float[] y3 = {0.6f, 0.7f, 0.6f, 1f, 1f};
        paths[2] = drawPath(x3, y3);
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
