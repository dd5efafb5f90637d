/*
 * Splits the area into four four-sided pieces that meet at the centre (0.5,0.5), cut from points
 * at 0.7 and 0.3 along the sides so they turn like a pinwheel. The string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C442 extends AbstractCurve {

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Paired by index, the corners are (0,0), (0.7,0), (0.5,0.5), (0,0.3). The edge from
        // (0.7,0) to the centre is also an edge of paths[1], so the pieces meet without gaps.
        paths[0] = drawPath(new float[] { 0, 0.7f, 0.5f, 0}, new float[] {0, 0, 0.5f, 0.3f});
        paths[1] = drawPath(new float[] { 0.7f, 1, 1, 0.5f}, new float[] {0, 0, 0.7f, 0.5f});
        paths[2] = drawPath(new float[] { 0.5f, 1, 1, 0.3f}, new float[] {0.5f, 0.7f, 1, 1});
        paths[3] = drawPath(new float[] { 0, 0.5f, 0.3f, 0}, new float[] {0.3f, 0.5f, 1, 1});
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
