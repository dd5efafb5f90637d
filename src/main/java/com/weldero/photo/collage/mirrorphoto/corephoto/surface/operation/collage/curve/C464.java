/*
 * Cuts the area into four curved wedges that meet at the centre, using the same curve-line-curve
 * outline as the other wedge layouts. Here the four control points sit on the left or right edge,
 * with x at 0 or 1, so the curves bow sideways. Each control pair is shared by two neighbouring
 * wedges, traced in opposite directions. The string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C464 extends AbstractCurve {
    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // The control points are (1,0.4), (0,0.4), (0,0.6) and (1,0.6), paired as ctr1/ctr2
        // through ctr7/ctr8.
        float ctr1 = 1.0f;
        float ctr2 = 0.4f;
        float ctr3 = 0.0f;
        float ctr4 = 0.4f;
        float ctr5 = 0.0f;
        float ctr6 = 0.6f;
        float ctr7 = 1.0f;
        float ctr8 = 0.6f;
        paths = new Path[4];
        Path path = new Path();
        path.moveTo(0.5f * width, 0.5f * height);
        // Halfway along, this curve is at 0.25*(0.5,0.5) + 0.5*(1,0.4) + 0.25*(1,0) =
        // (0.875,0.325). That is near the right side, so the side wedges are the narrow ones and
        // the top and bottom wedges are wide.
        path.quadTo(ctr1 * width, ctr2 * height, 1.0f * width, 0.0f * height);
        path.lineTo(0, 0);
        path.quadTo(ctr3 * width, ctr4 * height, 0.5f * width, 0.5f * height);
        path.close();
        paths[0] = path;

        path = new Path();
        path.moveTo(0.5f * width, 0.5f * height);
        // This is the closing curve of paths[0] reversed, with the same ctr3/ctr4, so the top and
        // left wedges meet on one edge.
        path.quadTo(ctr3 * width, ctr4 * height, 0.0f * width, 0.0f * height);
        path.lineTo(0.0f * width, 1.0f * height);
        path.quadTo(ctr5 * width, ctr6 * height, 0.5f * width, 0.5f * height);
        path.close();
        paths[1] = path;

        path = new Path();
        path.moveTo(0.5f * width, 0.5f * height);
        // This reverses the closing curve of paths[1], through ctr5/ctr6.
        path.quadTo(ctr5 * width, ctr6 * height, 0.0f * width, 1.0f * height);
        path.lineTo(1.0f * width, 1.0f * height);
        path.quadTo(ctr7 * width, ctr8 * height, 0.5f * width, 0.5f * height);
        path.close();
        paths[2] = path;

        path = new Path();
        path.moveTo(0.5f * width, 0.5f * height);
        path.quadTo(ctr7 * width, ctr8 * height, 1.0f * width, 1.0f * height);
        path.lineTo(1.0f * width, 0.0f * height);
        // This reuses ctr1/ctr2 from the first curve of paths[0], which closes the ring of shared
        // edges.
        path.quadTo(ctr1 * width, ctr2 * height, 0.5f * width, 0.5f * height);
        path.close();
        paths[3] = path;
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
