/*
 * Joins two images with a soft seam.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRepeatLR2 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lr2.png";
    }

    @Override
    public String getShaderContent() {
        // Camera mode shifts copies by 0.2 along t and mixes them over 0.4 to 0.6, with effect()
        // on the lower copy when halfEffect is set. Outside camera mode the seam runs along s at
        // splitV, using s from the surrounding shader. The mix weight is
        // (s-splitV+blurV)/(2*blurV), so s=splitV gives 0.5. When blurV is 0 the middle branch can
        // never be reached, so its division never runs.
        return isCamera?"float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;"+ (halfEffect?" texel=effect(texel);":"") +" }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;" +
                (halfEffect?"t2=effect(t2);":"") +
                "float param= (t-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n":

                 "if(s<(splitV-blurV)){\n" +
                        "\t\ttexel=srcTexel;\n" +
                        "}else if(s<(splitV+blurV)){\n" +
                        " \tfloat param= (s-splitV+blurV)/(2.0*blurV);\n" +
                        "     texel= mix(srcTexel, desTexel, param);\n" +
                        "}else{\n" +
                        "\t\ttexel=desTexel;\n" +
                        "}\n";
    }
}
