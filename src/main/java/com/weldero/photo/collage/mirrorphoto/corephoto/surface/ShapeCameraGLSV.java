/*
 * Camera preview that draws each new camera frame through a ShapeOverlay bound to texture unit 7.
 * Every frame latches the latest image, recomputes the fill ratios, then pushes the shift, fill
 * size and splitV into the overlay before drawing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.ShapeOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShapeCameraGLSV extends CameraGLSV {
    public static final int SHAPE_TEXT_ID = 7;

    public ShapeCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    protected void drawFrame() {
        float[] transform = new float[16];
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surface.updateTexImage();
        surface.getTransformMatrix(transform);
        computeFillRatio();
        this.curOverlay.setSX(shiftX);
        this.curOverlay.setSY(shiftY);
        this.curOverlay.setFH(this.fillHeight);
        this.curOverlay.setFW(this.fillWidth);
        ((ShapeOverlay) this.curOverlay).setSplitV(this.splitV);
        curOverlay.draw();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // The overlay is built before the base setup runs, so curOverlay is never null when frames
        // start drawing.
        curOverlay = new ShapeOverlay(SHAPE_TEXT_ID);
        super.onSurfaceCreated(gl10, eglConfig);
    }
}
