/*
 * Builds two four-cornered paths after the parent's initPaths runs; the three string getters
 * return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D224 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);

		paths = new Path[2];
		// Corners pair by index, so paths[0] is (0,0.5), (0.5,0), (0.8,0.2), (0.3,0.7), and
		// paths[1] shares its edge from (0.8,0.2) to (0.3,0.7).
		float xs1[] = {0.0f, 0.5f, 0.8f, 0.3f};
		float ys1[] = {0.5f, 0.0f, 0.2f, 0.7f};
		paths[0] = drawPath(xs1, ys1);

		float xs2[] = {0.8f, 1.0f, 0.5f, 0.3f};
		float ys2[] = {0.2f, 0.5f, 1.0f, 0.7f};
		paths[1] = drawPath(xs2, ys2);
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
