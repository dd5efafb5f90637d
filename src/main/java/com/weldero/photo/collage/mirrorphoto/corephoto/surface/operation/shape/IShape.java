/*
 * Shape operation contract: an IOperation plus two asset folder constants that hold the same
 * prefix.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.shape;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public abstract interface IShape
        extends IOperation
{
    public static String TEXTURE_PATH = "thumbs/shapes/";
    public static String THUMB_PATH = "thumbs/shapes/";
}
