/*
 * Two-part layout holding two separate circles, a larger one up-right and a smaller one down-left.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C224 extends AbstractCurve {

  public C224() {
    super();
  }

  @Override
  public void initPaths(int w, int h) {
    super.initPaths(w, h);
    paths = new Path[2];
    paths[0] = drawCircle(0.68f, 0.32f, 0.3f);
    // On a square canvas the centres are 0.41 apart on each axis, about 0.58 diagonally, which
    // exceeds the 0.55 radius sum, so the circles do not touch.
    paths[1] = drawCircle(0.27f, 0.73f, 0.25f);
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
