/*
 * Four-way mirror mixing two folds: t becomes its doubled distance from 0.5, while s is reflected
 * as 1-s above 0.5 and then doubled.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class R43 extends AbstractMirror {

    public R43() {
        super(1, 1);
        thumbFileName = "r43";
    }

    @Override
    public String getShaderContent() {
        // Example: s=0.7, t=0.1 samples s=0.6, t=0.8 before pan offsets. The camera branch uses
        // the same folds without pan offsets, and halfEffect marks the quadrants where exactly one
        // coordinate exceeds 0.5.
        return isCamera ? "float s=coordX;\nfloat t=coordY;\nif(t>0.5){t=t-0.5;}else{t=0.5-t;}\nif(s>0.5){s=1.0-s;}\n s=s*2.0; t=t*2.0;\ntexel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "")
                : "float s=textureCoordinate.s;\nfloat t=textureCoordinate.t;\nif(t>0.5){t=t-0.5;}else{t=0.5-t;}\nif(s>0.5){s=1.0-s;}\n s=s*2.0; t=t*2.0;\ntexel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                + (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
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
