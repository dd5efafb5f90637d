/*
 * Builds four shapes that alternate by index: drawSquare with 0.48 at (0,0) and (0.51,0.51), and
 * drawCircle with 0.49 at (1,0) and (0,1). The three string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C434 extends AbstractCurve {

    public C434() {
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
        paths[0] = drawSquare(0f, 0f, 0.48f);
        paths[1] = drawCircle(1f, 0f, 0.49f);
        paths[2] = drawSquare(0.51f, 0.51f, 0.48f);
        paths[3] = drawCircle(0f, 1f, 0.49f);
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
