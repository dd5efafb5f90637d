/*
 * Builds four curved pieces that fan out from the center to the four edges and lays a circle over
 * the middle. Each curve between neighbours is traced once in each direction with the same control
 * point, so adjacent pieces share an identical boundary. Selecting any of the five paths strokes
 * it faintly, then fills the circle more faintly.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C521 extends AbstractCurve {

	// Outlines the selected piece and tints the center shape
	@Override
	public void drawBorder(Canvas canvas, int index) {
		// Index 4 also takes this branch, so selecting the circle strokes its outline and then
		// fills it.
		if(index <= 4) {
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
		Path path;

		path = new Path();
		// On a 1000x800 surface this piece starts at (500,400). It curves toward (900,320) to the
		// corner (1000,0), runs straight to (0,0), then curves toward (400,80) back to the start.
		path.moveTo(width * 0.5f, height * 0.5f);
		path.quadTo(width * 0.9f, height * 0.4f, width * 1.0f, height * 0.0f);
		path.lineTo(0, 0);
		path.quadTo(width * 0.4f, height * 0.1f, width * 0.5f, height * 0.5f);
		path.close();
		paths[0] = path;

		path = new Path();
		path.moveTo(width * 0.5f, height * 0.5f);
		path.quadTo(width * 0.4f, height * 0.1f, width * 0.0f, height * 0.0f);
		path.lineTo(width * 0.0f, height * 1.0f);
		path.quadTo(width * 0.1f, height * 0.6f, width * 0.5f, height * 0.5f);
		path.close();
		paths[1] = path;

		path = new Path();
		path.moveTo(width * 0.5f, height * 0.5f);
		path.quadTo(width * 0.1f, height * 0.6f, width * 0.0f, height * 1.0f);
		path.lineTo(width * 1.0f, height * 1.0f);
		path.quadTo(width * 0.6f, height * 0.9f, width * 0.5f, height * 0.5f);
		path.close();
		paths[2] = path;

		path = new Path();
		path.moveTo(width * 0.5f, height * 0.5f);
		path.quadTo(width * 0.6f, height * 0.9f, width * 1.0f, height * 1.0f);
		path.lineTo(width * 1.0f, height * 0.0f);
		path.quadTo(width * 0.9f, height * 0.4f, width * 0.5f, height * 0.5f);
		path.close();
		paths[3] = path;

		paths[4] = drawCircle(0.5f, 0.5f, 0.25f);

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
