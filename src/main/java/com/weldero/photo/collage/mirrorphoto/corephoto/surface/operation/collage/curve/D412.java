/*
 * Builds four slanted horizontal bands, each a quarter of the height, after the parent's
 * initPaths; the string getters return null.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D412 extends AbstractCurve {

	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);

		paths = new Path[4];
		// paths[0] spans x 0.2 to 1 on top and 0 to 0.8 at y 0.25, slanting left going down; the
		// bands alternate that slant and meet along full shared edges at y 0.25, 0.5 and 0.75.
		float xs1[] = {0.2f, 1.0f, 0.8f, 0.0f};
		float ys1[] = {0.0f, 0.0f, 0.25f, 0.25f};
		paths[0] = drawPath(xs1, ys1);

		float xs2[] = {0.0f, 0.8f, 1.0f, 0.2f};
		float ys2[] = {0.25f, 0.25f, 0.5f, 0.5f};
		paths[1] = drawPath(xs2, ys2);

		float xs3[] = {0.2f, 1.0f, 0.8f, 0.0f};
		float ys3[] = {0.5f, 0.5f, 0.75f, 0.75f};
		paths[2] = drawPath(xs3, ys3);

		float xs4[] = {0.0f, 0.8f, 1.0f, 0.2f};
		float ys4[] = {0.75f, 0.75f, 1.0f, 1.0f};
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
