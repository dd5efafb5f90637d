/*
 * Two-part layout split along a curve from the bottom-right corner to the top-left corner,
 * mirroring the diagonal of the bottom-left-to-top-right split.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C214 extends AbstractCurve {


    public C214() {
        super();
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

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];

        float cx[] = {0.42f, 0.58f};
        float cy[] = {0, 1};

        // Path 0 runs (1,0)→(1,1), then curves to (0,0), giving the upper-right part. Path 1 runs
        // (0,1)→(1,1) along the same curve, giving the lower-left part.
        float x1[] = {1, 1, 0};

        float y1[] = {0, 1, 0};
        paths[0] = drawCurve(x1, y1, cx, cy);

        float x2[] = {0, 1, 0};
        float y2[] = {1, 1, 0};
        paths[1] = drawCurve(x2, y2, cx, cy);
    }


}
