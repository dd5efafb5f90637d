/*
 * Splits the area into four triangles that meet at the centre, plus a fifth shape from drawCircle
 * with 0.5, 0.5 and 0.25. For positions 0 to 3, drawBorder strokes that triangle faintly and then
 * fills the fifth shape even more faintly; other positions go to the superclass. initPaths must
 * run before drawBorder, so that paths holds five entries. The string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C511 extends AbstractCurve {

  public C511() {
  }

  @Override
  public void drawBorder(Canvas canvas, int position) {
    // Positions 0 to 3 are the triangles. This branch leaves the shared paint set to fill, with
    // alpha 5 and stroke width 15, and any later drawing with that paint inherits these settings.
    if (position <= 3) {
      Path border = paths[position];
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(15);
      paint.setAlpha(10);
      canvas.drawPath(border, paint);

      paint.setStyle(Paint.Style.FILL);
      paint.setAlpha(5);
      // The fifth shape is filled on every triangle call, so drawing all four triangles layers it
      // four times at alpha 5.
      canvas.drawPath(paths[4], paint);
    } else {
      super.drawBorder(canvas, position);
    }
  }

  @Override
  public String getFullPath() {
    return null;
  }

  @Override
  public void initPaths(int width, int height) {
    super.initPaths(width, height);
    paths = new Path[5];
    // Paired by index, the corners are (0,0), (0.5,0.5), (0,1), which is the left triangle. The
    // next three are the top, right and bottom triangles, and each shares a centre edge with its
    // neighbours.
    paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 0.5f, 1});
    paths[1] =
        drawPath(new float[]{0, 0.5f, 1}, new float[]{0, 0.5f, 0});
    paths[2] =
        drawPath(new float[]{0.5f, 1, 1}, new float[]{0.5f, 0, 1});
    paths[3] =
        drawPath(new float[]{0.5f, 1, 0}, new float[]{0.5f, 1, 1});
    // This shape is kept at index 4, after the four triangles, and drawBorder fills it with every
    // triangle.
    paths[4] = drawCircle(0.5f, 0.5f, 0.25f);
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
