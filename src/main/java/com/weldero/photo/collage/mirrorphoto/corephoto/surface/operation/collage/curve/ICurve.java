/*
 * Adds path set-up, drawing calls and two shared int constants to ILayout.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;

public interface ICurve extends ILayout {

	int BORDER_MASK_WIDTH = 15;
	int BORDER_MASK_VALUE = 10;

	/**
	 * The implementations shown call the parent's version with the same w and h before filling
	 * paths.
	 */
	void initPaths(int w, int h);

	void drawPaths(Canvas canvas);

	void drawBorder(Canvas canvas, int width);

}
