/*
 * Describes a mask shape whose image sits under thumbs/shapes/. It adds a fragment-shader snippet
 * that samples that mask through a numbered texture uniform. Camera and still-image modes emit
 * different snippets.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.shape;

import android.graphics.Bitmap;

public class Shape
        implements IShape
{
    private static final String TAG = "Shape";
    private int id;
    private String fullPath;
    private String path;
    private boolean isCamera;
    private int textId;

    public Shape(String path, String fullPath, int id, int textId, boolean isCamera)
    {
        this.id = id;
        this.fullPath = fullPath;
        this.path = path;
        this.textId = textId;
        this.isCamera = isCamera;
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
        return null;
    }

    public String getName()
    {
        return null;
    }

    public String getShaderContent()
    {
        // The mask sampler name ends in textId. For example, textId 3 gives inputImageTexture3,
        // which must match a sampler the host shader declares.
        String fUniformName = "inputImageTexture" + this.textId;
        if (this.isCamera)
        {
            // Camera mode: where the mask's red channel is above 0.5, texel is replaced by the
            // input sampled at coordX, coordY. channelR and those coordinates are not declared
            // here, so the host shader must declare them.
            return "channelR=texture2D(" + fUniformName + ", textureCoordinate).r;if(channelR>0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}\n";
        }
        // Still mode first mixes patternTexel with texel by splitV, where 0 keeps texel and 1
        // keeps the pattern. It then uses the input where red is below 0.5 and the mix elsewhere.
        return "channelR=texture2D(" + fUniformName + ", textureCoordinate).r;\npatternTexel=splitV*patternTexel+texel*(1.0-splitV);\nif(channelR<0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}else{texel=patternTexel;}\n";
    }

    public String getShaderHeader()
    {
        return null;
    }

    public int getStartTextId()
    {
        return this.textId;
    }

    public String[] getTexturePaths()
    {

        String[] ret = new String[1];
        // Built the same way as getThumbPath. For example, path heart_ with id 2 gives
        // thumbs/shapes/heart_2.jpg.
        ret[0] = "thumbs/shapes/" + this.path + this.id + ".jpg";
        return ret;
    }

    public Bitmap getThumb()
    {
        return null;
    }

    public String getThumbPath()
    {
        return "thumbs/shapes/" + this.path + this.id + ".jpg";
    }
}
