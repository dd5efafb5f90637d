/*
 * One-part layout whose only part is a diamond with its corners at the midpoints of the four
 * canvas edges.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C111 extends AbstractCurve {

    public C111() {
        super();

    }

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // On a 200×100 canvas the corners land at (100,0), (200,50), (100,100) and (0,50).
        float cx[] = {0.5f, 1, 0.5f, 0};
        float cy[] = {0, 0.5f, 1, 0.5f};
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

    @Override
    public String getFullPath() {
        return null;
    }
}
