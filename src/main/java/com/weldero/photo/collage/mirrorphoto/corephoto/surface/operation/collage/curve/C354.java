/*
 * Splits the frame along the diagonal from (0, 0) to (1, 1) into two triangles, and adds a centre
 * square from 0.3 to 0.7 that serves only as a faint overlay in drawBorder. Calling drawBorder
 * changes the shared paint's style and alpha, and they stay changed.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C354 extends AbstractCurve {

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth, imageHeight);

        paths = new Path[3];

        // Upper-right triangle: the corners (1, 0), (1, 1) and (0, 0).
        float[] x1 = {1f, 1f, 0f};
        float[] y1 = {0, 1f, 0f};
        paths[0] = drawPath(x1, y1);

        // Lower-left triangle, closing along the same diagonal from (0, 0) to (1, 1).
        float[] x2 = {0f, 1f, 0f};
        float[] y2 = {1f, 1f, 0f};
        paths[1] = drawPath(x2, y2);

        float[] x3 = {0.3f, 0.7f, 0.7f, 0.3f};
        float[] y3 = {0.3f, 0.3f, 0.7f, 0.7f};
        paths[2] = drawPath(x3, y3);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    /**
     * Each triangle is stroked at width 15 and alpha 10 of 255, about 4% opacity. The square is
     * then filled at alpha 3. Index 2 and any other value are handed to the base class.
     */
    @Override
    public void drawBorder(Canvas canvas, int index) {
        if (index == 0 || index == 1) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15f);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);

        } else {
            super.drawBorder(canvas, index);
        }

    }
}
