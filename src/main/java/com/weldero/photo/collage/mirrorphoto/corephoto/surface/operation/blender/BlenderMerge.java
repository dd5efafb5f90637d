/*
 * Outside camera mode, srcTexel and desTexel are mixed by splitV; camera mode adds no code.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderMerge extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "merge.png";
    }

    @Override
    public String getShaderContent() {
        return isCamera?"":"texel= mix(srcTexel, desTexel, splitV);\n";
    }

}
