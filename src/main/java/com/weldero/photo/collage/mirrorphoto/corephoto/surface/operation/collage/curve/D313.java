/*
 * Builds three vertical columns split at x 0.333 and 0.666 whose shared edges are offset by 0.2;
 * the string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D313 extends AbstractCurve {

	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);

		paths = new Path[3];
		// paths[0] goes (0,0.2), (0.333,0), (0.333,0.8), (0,1); paths[1] reuses (0.333,0) and
		// (0.333,0.8) as its left edge, and paths[2] reuses paths[1]'s right edge.
		float xs1[] = {0.0f, 0.333f, 0.333f, 0.0f};
		float ys1[] = {0.2f, 0.0f, 0.8f, 1f};
		paths[0] = drawPath(xs1, ys1);

		float xs2[] = {0.333f, 0.666f, 0.666f, 0.333f};
		float ys2[] = {0.0f, 0.2f, 1f, 0.8f};
		paths[1] = drawPath(xs2, ys2);

		float xs3[] = {0.666f, 1.0f, 1.0f, 0.666f};
		float ys3[] = {0.2f, 0.0f, 0.8f, 1f};
		paths[2] = drawPath(xs3, ys3);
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
