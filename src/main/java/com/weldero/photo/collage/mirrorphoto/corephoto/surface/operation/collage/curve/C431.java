/*
 * Places four equal circle shapes in a two-by-two grid, one per quarter of the frame, each built
 * by drawCircle. None of its getters supplies a value; each returns null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C431 extends AbstractCurve {


    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth, imageHeight);

        paths = new Path[4];

        // The first two arguments are each quarter's midpoint, 0.25 or 0.75, and 0.24 is just
        // under the 0.25 half-width of a quarter.
        paths[0] = drawCircle(0.25f, 0.25f, 0.24f);
        paths[1] = drawCircle(0.75f, 0.25f, 0.24f);
        paths[2] = drawCircle(0.25f, 0.75f, 0.24f);
        paths[3] = drawCircle(0.75f, 0.75f, 0.24f);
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
