/*
 * Two-row, one-column mirror whose shader folds one coordinate about 0.5, so both halves show
 * reflected copies of the same source half.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class DUMirror extends AbstractMirror {

    public DUMirror() {
        super(2, 1);
        thumbFileName = "dumirror";
    }

    @Override
    public String getShaderContent() {
        // The camera branch folds coordX instead of t and samples without pan offsets; in the
        // other branch t=0.4 and t=0.6 both map to 0.1. halfEffect applies effect where the raw
        // coordinate exceeds 0.5.
        if (isCamera) {
            return "float s=coordX;\nfloat t=coordY;\nif(s>0.5){s=s-0.5;}\nelse{s=0.5-s;}\ntexel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                    + (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "");
        } else {
            return "float s=textureCoordinate.s;\nfloat t=textureCoordinate.t;\nif(t>0.5){t=t-0.5;}\nelse{t=0.5-t;} \ntexel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                    + (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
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
