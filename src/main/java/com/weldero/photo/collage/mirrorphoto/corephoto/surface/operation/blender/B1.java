/*
 * Blender whose shader content is empty, so it adds no per-pixel blending code.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender;

public class B1 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "original.png";
    }

    @Override
    public String getShaderContent() {
        return "";
    }
}
