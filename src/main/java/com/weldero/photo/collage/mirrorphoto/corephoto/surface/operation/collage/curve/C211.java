/*
 * Two-part layout splitting the canvas into top and bottom halves along one S-shaped curve across
 * the middle.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C211 extends AbstractCurve {


  public C211() {
    super();
  }

  @Override
  public void initPaths(int w, int h) {
    super.initPaths(w, h);
    paths = new Path[2];

    // Both paths use these control points, so their curved edges coincide and the parts meet
    // without gaps.
    float cx[] = {0.5F, 0.5F};
    float cy[] = {0.2F, 0.8F};

    float x1[] = {0.0F, 1.0F, 1.0F, 0.0F};
    float y1[] = {0.0F, 0.0F, 0.5F, 0.5F};
    // Path 0 goes (0,0)→(1,0)→(1,0.5) in straight lines, then curves to (0,0.5), bowing through
    // the controls at x 0.5, y 0.2 and 0.8.
    paths[0] = drawCurve(x1, y1, cx, cy);

    float x2[] = {0.0F, 1.0F, 1.0F, 0.0F};
    float y2[] = {1.0F, 1.0F, 0.5F, 0.5F};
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
