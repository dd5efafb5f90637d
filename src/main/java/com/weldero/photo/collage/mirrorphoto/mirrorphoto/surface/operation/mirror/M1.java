/*
 * Single-cell operation with no folding: the shader samples the image directly, panned by sX, sY
 * and scaled by fW, fH in the non-camera branch.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class M1 extends AbstractMirror {

    public M1() {
        super(1, 1);
        thumbFileName = "m1";
    }

    @Override
    public String getShaderContent() {
        // effect is applied to every pixel here, whatever halfEffect is set to.
        return isCamera ? "float s=coordX;\nfloat t=coordY;\ntexel = texture2D(inputImageTexture, vec2(s,t)).rgb;\ntexel=effect(texel);\n"
                : "float s=textureCoordinate.s;\nfloat t=textureCoordinate.t;\ntexel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\ntexel=effect(texel);\n";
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
