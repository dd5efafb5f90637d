/*
 * Splits the frame along the line from (1,0) to (0,1) into two triangles, with a centre circle
 * that is filled faintly whenever one triangle's border is drawn; string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C313 extends AbstractCurve {
    /**
     * Only indexes 0 and 1 get the width-15 stroke and the circle fill; index 2 goes to the base
     * drawBorder.
     */
    @Override
    public void drawBorder(Canvas canvas, int index) {
        if (index == 0 || index == 1) {
            Path path = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[3];
        // Three points each: (0,0),(1,0),(0,1) for the upper-left triangle and (1,1),(1,0),(0,1)
        // for the lower-right one.
        paths[0] = drawPath(new float[] {0, 1, 0}, new float[] {0, 0, 1});
        paths[1] = drawPath(new float[] {1, 1, 0}, new float[] {1, 0, 1});
        paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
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

}
