/*
 * Sticker operation that carries only file paths. The plain path serves as both texture and
 * thumbnail, and the sticker adds no shader code and no texture unit.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.sticker;

import android.graphics.Bitmap;

public class Sticker
        implements ISticker
{
    private static final String TAG = "Sticker";
    private String categoryImageUrl;
    private String categoryNames;
    private int index;
    private String path;
    private String fullPath;

    public Sticker(String categoryNames, String categoryImageUrl, String path, String fullPath, int index)
    {
        this.categoryImageUrl = categoryImageUrl;
        this.categoryNames = categoryNames;
        this.path = path;
        this.index = index;
        this.fullPath = fullPath;
    }

    public String getCategoryImageUrl()
    {
        return null;
    }

    public String getCategoryName()
    {
        return null;
    }

    public String getFullPath()
    {
        return this.fullPath;
    }

    public String getName()
    {
        return null;
    }

    /**
     * Both shader getters return null and getStartTextId returns 0. Only getFullPath and the two
     * path getters return stored values; the category and name getters return null.
     */
    public String getShaderContent()
    {
        return null;
    }

    public String getShaderHeader()
    {
        return null;
    }

    public int getStartTextId()
    {
        return 0;
    }

    public String[] getTexturePaths()
    {
        String[] ret = new String[1];

        // A one-element array holding the same path that getThumbPath returns.
        ret[0] = this.path;
        return ret;
    }

    public Bitmap getThumb()
    {
        return null;
    }

    public String getThumbPath()
    {
        return this.path;
    }
}
