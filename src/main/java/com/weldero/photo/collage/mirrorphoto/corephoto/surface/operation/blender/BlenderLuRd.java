/*
 * Blends two shifted copies of the image along t. The lower copy is also mirrored in s. isCamera
 * is never read here, so both modes produce the same code.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderLuRd extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lurd.png";
    }

    @Override
    public String getShaderContent() {
        // Where t is below 0.4, the code samples at t+0.2. Where t is above 0.6, it samples at
        // (1.0-s, t-0.2). Between these, the two samples are mixed by (t-0.4)/0.2. For example,
        // t=0.5 gives param 0.5, an even mix.
        return  "float s=coordX;\n" +
            "float t=coordY;\n" +
            "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
            "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;"+ (halfEffect?" texel=effect(texel);":"") +" }\n" +
            "else{" +
            "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
            "vec3 t2=texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;" +
            (halfEffect?"t2=effect(t2);":"") +
            "float param= (t-0.4)/0.2; " +
            "texel= mix(t1,t2,param); " +
            "}\n";
    }

}
