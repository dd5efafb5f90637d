/*
 * Builds four shapes through drawPentagon with 0.24, one at each quarter-point pair of 0.25 and
 * 0.75. The three string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C453 extends AbstractCurve {

    public C453() {
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Here the second coordinate changes slowest: index 1 is (0.75,0.25) and index 2 is
        // (0.25,0.75), the reverse of the star layouts beside it.
        paths[0] = drawPentagon(0.25f, 0.25f, 0.24f);
        paths[1] = drawPentagon(0.75f, 0.25f, 0.24f);
        paths[2] = drawPentagon(0.25f, 0.75f, 0.24f);
        paths[3] = drawPentagon(0.75f, 0.75f, 0.24f);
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
