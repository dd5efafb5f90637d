/*
 * Builds a square blend: the max of the s and t distances gives square rings instead of circles.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRR2 extends AbstractBlender {

    public String getThumbPath() {
        return THUMB_PATH + "rr2.png";
    }

    @Override
    public String getShaderContent() {
        // In camera mode, absV beyond 0.35 is blurred. Below 0.25 it samples the image zoomed 2.0
        // about the centre, with optional effect(). Between these, param=1-(absV-0.25)/0.1, so
        // absV 0.3 gives 0.5. Outside camera mode the centre is (splitV, splitV), the thresholds
        // move by blurV, and srcTexel and desTexel come from the surrounding shader.
        return isCamera?
               "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n" +
               " if(absV>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
               " else if(absV<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb; " +
               ""+ (halfEffect?"texel=effect(texel);":"") +" }\n" +
               " else{" +
               "       float param= 1.0 - (absV-0.25)/0.1; " +
               "       vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;" +
               "       vec3 desTexel=  texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb;" +
               (halfEffect?"desTexel=effect(desTexel);":"") +
               "       texel= mix(srcTexel,desTexel,param); " +
               " }\n":
                "float absV= max(abs(textureCoordinate.s-splitV),abs(textureCoordinate.t-splitV));\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{" +
                "    float param= 1.0 - (absV-0.25-blurV)/0.1; " +
                "    texel= mix(srcTexel,desTexel,param); " +
                "}\n";
    }

}
