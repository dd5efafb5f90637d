/*
 * Makes three bands cut by the edges (0,0)-(0.5,1) and (0.5,0)-(1,1): a left triangle, a slanted
 * middle strip and a right triangle; string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C323 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[3];
        paths[0] = drawPath(new float[] {0, 0.5f, 0}, new float[] {0, 1, 1});
        // The middle strip lists (0,0),(0.5,0),(1,1),(0.5,1), sharing its left edge with paths[0]
        // and its right edge with paths[2].
        paths[1] = drawPath(new float[] {0, 0.5f, 1, 0.5f}, new float[] {0, 0, 1, 1});
        paths[2] = drawPath(new float[] {0.5f, 1, 1}, new float[] {0, 0, 1});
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
