/*
 * One-row, two-column mirror whose second half is a point reflection of the first, with both
 * coordinates flipping together.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class LuRd extends AbstractMirror {
    public LuRd() {
        super(1, 2);
        thumbFileName = "lurd";
    }

    @Override
    public String getShaderContent() {
        if (isCamera) {
            return "float s=coordX;\nfloat t=coordY;\nif(t>0.5){t=1.0-t; s=1.0-s;}\ntexel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                    + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
        } else {
            // Example: s=0.8, t=0.2 samples s=0.2, t=0.8, a half turn of the left half. The camera
            // branch tests t instead and samples without pan offsets. halfEffect marks the flipped
            // half.
            return "float s=textureCoordinate.s;\nfloat t=textureCoordinate.t;\nif(s>0.5){s=1.0-s; t=1.0-t;}\ntexel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                    + (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
        }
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
