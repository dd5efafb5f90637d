/*
 * Makes the same upper and lower split as C241, with the slope of the shared edge reversed; all
 * three string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C242 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[2];
        // Corners (0,0),(1,0),(1,0.4),(0,0.6): the dividing edge rises from 0.6 at the left to 0.4
        // at the right, and paths[1] closes the rest down to y = 1.
        paths[0] = drawPath(new float[] {0, 1, 1, 0}, new float[] {0, 0, 0.4f, 0.6f});
        paths[1] = drawPath(new float[] {0, 1, 1, 0}, new float[] {1, 1, 0.4f, 0.6f});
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
