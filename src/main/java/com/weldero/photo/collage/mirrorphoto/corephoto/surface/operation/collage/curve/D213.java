/*
 * Splits the surface into an upper and a lower slanted four-sided piece and keeps the inherited
 * border drawing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D213 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {

		super.initPaths(width, height);

		paths = new Path[2];

		// The top piece is (0,0), (0.8,0), (1,0.5), (0.2,0.5), and it shares the edge at y = 0.5
		// from x 0.2 to 1.
		paths[0] = drawPath(new float[]{0.0f, 0.8f, 1.0f, 0.2f}, new float[]{0.0f, 0.0f, 0.5f, 0.5f});
		paths[1] = drawPath(new float[]{0.2f, 1.0f, 0.8f, 0.0f}, new float[]{0.5f, 0.5f, 1.0f, 1.0f});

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
