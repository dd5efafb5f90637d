/*
 * Filter operation type that names the asset folders for filter thumbnails and textures and adds a
 * saturation setter.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.filter;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IFilter extends IOperation{
	
	String THUMB_PATH = "thumbs/filters/";
	String TEXTURE_PATH = "textures/filters/";

	void setSatValue(float saturation);


}
