/*
 * Operation type for patterns; both constants name the same thumbs/patterns/ folder, so thumbnail
 * and texture come from one image.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.pattern;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IPattern extends IOperation{
	String THUMB_PATH = "thumbs/patterns/";
	String TEXTURE_PATH = "thumbs/patterns/";
}
