/*
 * Divides the surface into four triangles that meet at the center and lays a diamond over the
 * middle. Selecting a triangle strokes it faintly and fills the diamond more faintly.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C513 extends AbstractCurve {

	// Outlines the selected piece and tints the center shape
	@Override
	public void drawBorder(Canvas canvas, int index) {
		// Stroke alpha 10 of 255 is about 4% opacity and fill alpha 5 is about 2%. Index 4 and
		// above go to the inherited border.
		if(index <= 3) {
			Path path = paths[index];
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(15);
			paint.setAlpha(10);
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(5);
			canvas.drawPath(paths[4], paint);
		} else {
			super.drawBorder(canvas, index);
		}
	}
	
	@Override
	public void initPaths(int width, int height) {

		super.initPaths(width, height);

		paths = new Path[5];

		paths[0] = drawPath(new float[]{0.0f, 0.5f, 0.0f}, new float[]{0.0f, 0.5f, 1.0f});
		paths[1] = drawPath(new float[]{0.0f, 0.5f, 1.0f}, new float[]{0.0f, 0.5f, 0.0f});
		paths[2] = drawPath(new float[]{0.5f, 1.0f, 1.0f}, new float[]{0.5f, 0.0f, 1.0f});
		paths[3] = drawPath(new float[]{0.5f, 1.0f, 0.0f}, new float[]{0.5f, 1.0f, 1.0f});
		// The diamond's vertices (0.5,0.2), (0.8,0.5), (0.5,0.8) and (0.2,0.5) each sit 0.3 from
		// the center along one axis.
		paths[4] = drawPath(new float[]{0.5f, 0.8f, 0.5f, 0.2f}, new float[]{0.2f, 0.5f, 0.8f, 0.5f});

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
