/*
 * Fills paths with two drawStar results instead of the drawPath polygons used by the split
 * layouts; the string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C251 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[2];
        // Both calls pass 5 as the last argument; the second call uses larger third and fourth
        // values, 0.33 and 0.22 against 0.25 and 0.18.
        paths[0] = drawStar(0.25f, 0.7f, 0.25f, 0.18f, 5);
        paths[1] = drawStar(0.66f, 0.33f, 0.33f, 0.22f, 5);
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
