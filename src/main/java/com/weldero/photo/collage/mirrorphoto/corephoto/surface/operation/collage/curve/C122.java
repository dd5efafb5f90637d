/*
 * One-part layout holding a five-pointed star centred on the canvas, with inner points farther out
 * than in the 0.25 variant.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C122 extends AbstractCurve {

  public C122() {
    super();

  }

  @Override
  public void initPaths(int w, int h) {
    super.initPaths(w, h);
    paths = new Path[1];
    // The inner radius of 0.35 against an outer radius of 0.5 gives shallower notches between the
    // points.
    paths[0] = drawStar(0.5F, 0.5F, 0.5F, 0.35F, 5);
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
