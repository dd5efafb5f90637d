/*
 * Builds four star shapes through drawStar, at the quarter points 0.25 and 0.75 on each axis.
 * Every call passes 0.25, 0.15 and 12 as its last three arguments. The string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C454 extends AbstractCurve {

    public C454() {
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // The index order is (0.25,0.25), (0.25,0.75), (0.75,0.25), (0.75,0.75), so the first
        // coordinate changes slowest.
        paths[0] = drawStar(0.25f, 0.25f, 0.25f, 0.15f, 12);
        paths[1] = drawStar(0.25f, 0.75f, 0.25f, 0.15f, 12);
        paths[2] = drawStar(0.75f, 0.25f, 0.25f, 0.15f, 12);
        paths[3] = drawStar(0.75f, 0.75f, 0.25f, 0.15f, 12);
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
