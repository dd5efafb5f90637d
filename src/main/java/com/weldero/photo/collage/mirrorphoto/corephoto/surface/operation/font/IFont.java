/*
 * Operation type for fonts that adds access to the font file name used to load the typeface.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.font;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IFont extends IOperation{
	String getFontName();
}
