/*
 * Mirror operation contract adding grid rows and columns, an index and a camera flag to
 * IOperation, plus asset folder prefixes for thumbnails and textures.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {
	public static final String THUMB_PATH 	= 	"thumbs/mirrors/";
	public static final String TEXTURE_PATH = 	"textures/mirrors/";
	
	public int getRows();
	public int getCols();
	public void setIndex(int index);
	public void setIsCamera(boolean isCamera);
}
