/*
 * Builds four shapes for a collage layout, each from drawCircle with 0.49, at the argument pairs
 * (0,0), (0,1), (1,0) and (1,1) in that index order. The three string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C432 extends AbstractCurve {

    public C432() {
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // This assignment comes after the super call, so this four-slot array replaces anything
        // super.initPaths left in paths.
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawCircle(0, 1, 0.49f);
        paths[2] = drawCircle(1, 0, 0.49f);
        paths[3] = drawCircle(1, 1, 0.49f);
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
