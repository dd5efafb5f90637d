/*
 * One-part layout holding a triangle with its apex at the top centre and its base spanning the
 * full width at 0.9 of the height.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C113 extends AbstractCurve {

    public C113() {
        super();

    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        float cx[] = {0.5f, 0, 1};
        // On a 200×100 canvas the vertices are (100,0), (0,90) and (200,90), so the bottom 10 px
        // lies outside the part.
        float cy[] = {0, 0.9f, 0.9f};
        paths = new Path[1];
        paths[0] = drawPath(cx, cy);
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
