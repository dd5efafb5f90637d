/*
 * Filter that keeps every AbstractFilter parameter at its default, is placed first by
 * FilterHelper, and uses return.png in the filter thumbs folder as its thumbnail.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.filter;

public class ReturnFilter extends AbstractFilter {
	@Override
	public String getThumbPath() {
		return IFilter.THUMB_PATH + "return.png";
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
