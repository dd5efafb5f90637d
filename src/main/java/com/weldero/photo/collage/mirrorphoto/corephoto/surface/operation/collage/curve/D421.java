/*
 * Builds two chevrons pointing down, each a left and a right piece meeting on x 0.5; the string
 * getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D421 extends AbstractCurve {

	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);

		paths = new Path[4];
		// The upper pair meets on x 0.5 from y 0.3 to 0.6 and the lower pair from 0.7 to 1; a 0.1
		// gap separates the chevrons, as paths[0] ends at y 0.3 on x 0 where paths[3] starts at
		// 0.4.
		float xs1[] = {0f, 0.5f, 0.5f, 0f};
		float ys1[] = {0.0f, 0.3f, 0.6f, 0.3f};
		paths[0] = drawPath(xs1, ys1);

		float xs2[] = {0.5f, 1f, 1f, 0.5f};
		float ys2[] = {0.3f, 0f, 0.3f, 0.6f};
		paths[1] = drawPath(xs2, ys2);

		float xs3[] = {0.5f, 1f, 1f, 0.5f};
		float ys3[] = {0.7f, 0.4f, 0.7f, 1f};
		paths[2] = drawPath(xs3, ys3);

		float xs4[] = {0f, 0.5f, 0.5f, 0f};
		float ys4[] = {0.4f, 0.7f, 1f, 0.7f};
		paths[3] = drawPath(xs4, ys4);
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
