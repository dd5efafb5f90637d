/*
 * Two-part layout that halves an inscribed ellipse along the diagonal from its upper-right to its
 * lower-left, into lower-right and upper-left parts.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C232 extends AbstractCurve {
  public C232() {
    super();
  }

  @Override
  public void initPaths(int w, int h) {
    super.initPaths(w, h);
    paths = new Path[2];
    RectF rectF = new RectF(0, 0, w, h);

    Path path1 = new Path();
    // Starting at 315° (upper right), the arc sweeps clockwise past 0° and 90° to 135° (lower
    // left). Closing draws the diagonal chord.
    path1.addArc(rectF, 315, 180);
    path1.close();
    paths[0] = path1;

    Path path2 = new Path();
    path2.addArc(rectF, 135, 180);
    path2.close();
    paths[1] = path2;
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
