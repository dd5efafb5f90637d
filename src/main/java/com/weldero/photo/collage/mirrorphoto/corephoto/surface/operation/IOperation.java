/*
 * Describes one image operation: a display name, a thumbnail, shader source split into header and
 * content, texture paths with a starting texture id, and category data.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation;

import android.graphics.Bitmap;

public interface IOperation {

    /**
     * Relative folder prefixes; implementations join them with file names, as AbstractBlender does
     * with THUMB_PATH.
     */
    String TEXTURE_PATH = "textures/";
    String THUMB_PATH = "thumbs/";

    String getName();

    String getThumbPath();

    String getShaderHeader();

    String getShaderContent();

    String[] getTexturePaths();

    int getStartTextId();

    Bitmap getThumb();

    String getFullPath();

    String getCategoryName();

    String getCategoryImageUrl();
}
