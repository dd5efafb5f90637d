/*
 * Two-part layout split along a curve from the bottom-left corner to the top-right corner.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C212 extends AbstractCurve {


  public C212() {
    super();
  }

  @Override
  public void initPaths(int w, int h) {
    super.initPaths(w, h);
    paths = new Path[2];

    float cx[] = {0.42F, 0.58F};
    float cy[] = {0.0F, 1.0F};

    // Path 0 goes from (0,0) down to (0,1), then curves to (1,0); it is the upper-left part. Path
    // 1 starts at (1,1) and shares that curve; it is the lower-right part.
    float x1[] = {0.0F, 0.0F, 1.0F};
    float y1[] = {0.0F, 1.0F, 0.0F};
    paths[0] = drawCurve(x1, y1, cx, cy);

    float x2[] = {1.0F, 0.0F, 1.0F};
    float y2[] = {1.0F, 1.0F, 0.0F};
    paths[1] = drawCurve(x2, y2, cx, cy);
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
