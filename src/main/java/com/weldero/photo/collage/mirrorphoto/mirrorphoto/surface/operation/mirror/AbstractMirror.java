/*
 * Shared base for mirror operations: stores the grid rows and cols, an index, a thumbnail file
 * name, and the camera and half-effect flags that subclasses read when building shader text in
 * getShaderContent.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror {
    protected int rows;
    protected int cols;
    protected String thumbFileName;
    protected int index;
    protected boolean halfEffect;
    protected boolean isCamera;

    public AbstractMirror(int rows, int cols) {
        super();
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public String getName() {
        // Names are built from the index, so index 3 gives M-3, and two mirrors with the same
        // index share a name.
        return "M-" + index;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getCols() {
        return cols;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    @Override
    public String getThumbPath() {
        // thumbFileName is set by each subclass constructor; for example lrmirror yields
        // thumbs/mirrors/lrmirror.jpg.
        return THUMB_PATH + thumbFileName + ".jpg";
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    public void setHalfEffect(boolean isHalf) {
        this.halfEffect = isHalf;
    }
}
