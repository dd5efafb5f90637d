/*
 * Fixed OpenGL overlay that forwards its arguments to OpenGLOverlay and switches off translating,
 * rotating and scaling, so the overlay cannot be moved, turned or resized.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.overlay;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class MirrorOverlay extends OpenGLOverlay {
    public MirrorOverlay(String path, int drawableId, int resId,
            int glSurfaceViewId){
        super(path,0,drawableId,resId,glSurfaceViewId,1);
        enableTranslate = false;
        enableRotate = false;
        enableScale =false;
    }
}
