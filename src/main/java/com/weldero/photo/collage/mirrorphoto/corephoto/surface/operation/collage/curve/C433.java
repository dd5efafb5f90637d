/*
 * Builds four shapes that alternate by index: drawCircle with 0.49 at (0,0) and (1,1), and
 * drawSquare with 0.48 at (0.51,0) and (0,0.51). The three string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C433 extends AbstractCurve {

    public C433() {
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // This comes after the super call, so the new array replaces whatever super.initPaths put
        // in paths.
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawSquare(0.51f, 0, 0.48f);
        paths[2] = drawCircle(1, 1, 0.49f);
        paths[3] = drawSquare(0, 0.51f, 0.48f);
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
