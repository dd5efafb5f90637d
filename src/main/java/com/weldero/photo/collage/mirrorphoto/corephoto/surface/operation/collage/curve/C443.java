/*
 * Divides the area into two squares, at the top right and the bottom left, and two five-sided
 * pieces. The five-sided pieces share a slanted cut from (0.6,0.4) to (0.4,0.6). The string
 * getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C443 extends AbstractCurve {
    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Paired by index, the corners are (0,0), (0.6,0), (0.6,0.4), (0.4,0.6), (0,0.6). The last
        // two points form the slanted cut, which paths[3] runs along the other way.
        paths[0] = drawPath(new float[]{0, 0.6f, 0.6f, 0.4f, 0}, new float[]{0, 0, 0.4f, 0.6f, 0.6f});
        paths[1] = drawPath(new float[] { 0.6f, 1, 1, 0.6f}, new float[] {0, 0, 0.4f, 0.4f});
        paths[2] = drawPath(new float[] { 0, 0.4f, 0.4f, 0}, new float[] {0.6f, 0.6f, 1, 1});
        paths[3] = drawPath(new float[] { 0.6f, 1, 1, 0.4f, 0.4f}, new float[] {0.4f, 0.4f, 1, 1, 0.6f});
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
