/*
 * Builds a circular blend: a centred disc shows a zoomed or second image, and a ring of width 0.1
 * fades it into the surroundings.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRC2 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "rc2.png";
    }


    @Override
    public String getShaderContent() {
        // Camera mode measures the radius from the centre. Above 0.35 the pixel is blurred. Below
        // 0.25 it samples the image scaled by 1.43 about the centre. In between,
        // param=1-(radius-0.25)/0.1, so radius 0.3 gives 0.5. Outside camera mode,
        // length(textureCoordinate-splitV) subtracts splitV from both components, so the centre is
        // (splitV, splitV). Both thresholds also move outward by blurV, and srcTexel and desTexel
        // must already be declared in the surrounding shader.
        return isCamera?" float radius=length(textureCoordinate-0.5);\n" +
                " if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                "else if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5," +
                " (coordY-0.5)*1.43+0.5)).rgb; "+ (halfEffect?"texel=effect(texel);":"") +" }\n" +
                "else {" +
                "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
                "       vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;" +
                (halfEffect?"desTexel=effect(desTexel);":"") +
                "       float param= 1.0 - (radius-0.25)/0.1; " +
                "       texel= mix(srcTexel,desTexel,param); " +
                "}\n":
                " float radius=length(textureCoordinate-splitV);\n" +
                        " if(radius>0.35+blurV){texel = srcTexel; }\n" +
                        "else if(radius<0.25+blurV){texel = desTexel;  }\n" +
                        "else {" +
                        "       float param= 1.0 - (radius-0.25-blurV)/0.1; " +
                        "       texel= mix(srcTexel,desTexel,param); " +
                        "}\n";
    }

}
