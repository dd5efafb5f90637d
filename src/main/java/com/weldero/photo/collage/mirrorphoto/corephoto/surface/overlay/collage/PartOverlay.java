/*
 * A collage cell whose image is scaled to cover the display, plus 10 extra pixels on the side that
 * fits. Rotation is off. The class also stores a background color and an index for callers, and
 * lets the image path be changed without touching the texture.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Color;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class PartOverlay extends OpenGLOverlay {
	private int bgColor = Color.GRAY;
	private int curIndex;

	public PartOverlay(String path, int id, int movieId, int extraKey) {
		super(path, id, movieId, extraKey);
		enableRotate = false;
	}

	@Override
	public void computeRatio() {
		float bgHeight, bgWidth;
		// Cover fit that keeps the aspect ratio. For a 1080x1920 display and a 1000x1000 image,
		// 1.78 ≥ 1 gives bgHeight 1930 and bgWidth 1930, so widthRatio is 1.787 and heightRatio is
		// 1.005. imageWidth and imageHeight are then replaced by these sizes.
		if (displayHeight >= displayWidth) {
			if (displayHeight / displayWidth >= imageHeight / imageWidth) {
				bgHeight = displayHeight + 10;
				bgWidth = bgHeight * imageWidth / imageHeight;
			} else {
				bgWidth = displayWidth + 10;
				bgHeight = bgWidth * imageHeight / imageWidth;
			}
		} else {
			if (displayWidth / displayHeight >= imageWidth / imageHeight) {
				bgWidth = displayWidth + 10;
				bgHeight = bgWidth * imageHeight / imageWidth;
			} else {
				bgHeight = displayHeight + 10;
				bgWidth = bgHeight * imageWidth / imageHeight;
			}
		}
		widthRatio = bgWidth / displayWidth;
		heightRatio = bgHeight / displayHeight;
		this.imageWidth = bgWidth;
		this.imageHeight = bgHeight;
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getCurIndex() {
		return curIndex;
	}

	@Override
	public String getImagePath() {
		return imagePath;
	}

	public boolean imageAttached() {
		// Only null counts as no image, so an empty path still counts as attached.
		return imagePath != null;
	}

	public void resetPos() {
		// firstLoad is set before the base initPos runs, so that call sees it raised.
		firstLoad = true;
		super.initPos();
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setCurIndex(int index) {
		this.curIndex = index;
	}

	@Override
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
