/*
 * Models the "no operation" entry, which carries only a thumbnail path and a name and returns null
 * or 0 for all shader, texture and category data.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation;

import android.graphics.Bitmap;

public class OriginalOperation implements IOperation {

    private String thumbPath;
    private String name;

    public OriginalOperation(String thumbPath) {
        // The one-argument form always names the operation "Original".
        this(thumbPath, "Original");
    }

    public OriginalOperation(String thumbPath, String name) {
        this.thumbPath = thumbPath;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getShaderHeader() {
        // Null, not an empty string, is returned for both shader parts, so callers that read
        // shader code must check for null before they concatenate it.
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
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
    public String getThumbPath() {
        return thumbPath;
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
}
