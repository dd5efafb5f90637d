/*
 * Operation type for frames that defines the asset folders for frame thumbnails and textures.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.frame;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IFrame extends IOperation {
	String THUMB_PATH = "thumbs/frames/";
	String TEXTURE_PATH = "textures/frames/";
}
