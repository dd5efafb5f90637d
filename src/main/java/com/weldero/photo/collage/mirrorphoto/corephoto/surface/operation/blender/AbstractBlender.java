/*
 * Provides default IBlender behaviour that subclasses override, usually getThumbPath and
 * getShaderContent. Two flags, set through setCamera and setHalfEffect, are read by subclasses
 * when they build shader text, so the flags must be set before getShaderContent is called.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

import android.graphics.Bitmap;

public class AbstractBlender implements IBlender {

    /**
     * Subclasses emit a different GLSL fragment when this is true; halfEffect adds effect() calls
     * to part of the blended output.
     */
    protected boolean isCamera;
    protected boolean halfEffect;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getThumbPath() {
        // Resolves to "thumbs/blenders/0.jpg", because THUMB_PATH here is IBlender's field, which
        // hides IOperation's.
        return THUMB_PATH + "0.jpg";
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        // Returns an empty array rather than null, so callers can loop over it without a null
        // check.
        return new String[0];
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public Bitmap getThumb() {
        return null;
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

    @Override
    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    @Override
    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }
}
