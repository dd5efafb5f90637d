/*
 * Holds two drawPentagon paths that share the third argument 0.3, so they differ only in their
 * first two values; string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C253 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[2];
        // The first two values swap places between the calls, 0.3,0.7 then 0.7,0.3.
        paths[0] = drawPentagon(0.3f, 0.7f, 0.3f);
        paths[1] = drawPentagon(0.7f, 0.3f, 0.3f);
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
