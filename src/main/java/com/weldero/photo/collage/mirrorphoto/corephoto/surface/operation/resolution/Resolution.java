/*
 * Aspect-ratio choice holding a width-to-height ratio and a thumbnail file name. Apart from
 * getWHRatio and getThumbPath, every getter returns null or 0.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.resolution;

import android.graphics.Bitmap;

public class Resolution implements IResolution {

	private float whRatio;
	private String thumbName;

	/**
	 * The ratio is stored as given; for example, 16/9 is about 1.78 and 1.0 is square.
	 */
	public Resolution(String thumbName, float whRatio) {
		this.whRatio = whRatio;
		this.thumbName = thumbName;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}


	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public String getThumbPath() {
		// A thumbName of "r1.png" gives thumbs/resolutions/r1.png.
		return IResolution.THUMB_PATH + thumbName;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public float getWHRatio() {
		return whRatio;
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
