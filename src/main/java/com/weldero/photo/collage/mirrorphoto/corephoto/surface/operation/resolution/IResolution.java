/*
 * Operation type for output aspect ratios that exposes the width-to-height ratio and a thumbnail
 * folder.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.resolution;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IResolution extends IOperation{
	String THUMB_PATH = "thumbs/resolutions/";
	float getWHRatio();
}
