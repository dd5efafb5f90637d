/*
 * Concrete filter whose seven shader parameters, thumbnail name and display name are fixed at
 * construction and used by AbstractFilter's shader and thumb methods.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.filter;

public class Filter extends AbstractFilter {

	/**
	 * Contrast comes before brightness here, the same order in which FilterHelper parses each
	 * entry.
	 */
	public Filter(float contrast, float brightness, float saturation,
			float vignette, float redShift, float greenShift, float blueShift,
			String thumbPath, String name) {
		this.contrast = contrast;
		this.brightness = brightness;
		this.saturation = saturation;
		this.vignette = vignette;
		this.redShift = redShift;
		this.greenShift = greenShift;
		this.blueShift = blueShift;
		this.thumbPath = thumbPath;
		this.name = name;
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
