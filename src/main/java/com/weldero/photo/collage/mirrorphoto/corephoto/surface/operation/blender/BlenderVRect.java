/*
 * Works like the horizontal band version with the axes swapped.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderVRect extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "vrect.png";
    }

    @Override
    public String getShaderContent() {
        // In camera mode, columns with s below 0.2 or above 0.8 are blurred and the middle band is
        // kept. Otherwise the result is empty.
        return isCamera?"float absV= abs(textureCoordinate.s-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{" + (halfEffect?"texel=effect(texel);":"") + " }\n":"";
    }

}
