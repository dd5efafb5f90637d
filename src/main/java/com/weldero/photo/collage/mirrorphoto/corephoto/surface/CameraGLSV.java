/*
 * Renders a live camera preview through OpenGL ES 2.0, drawing only when a new camera frame
 * arrives. The camera given to setCamera feeds an external texture that onSurfaceCreated creates,
 * and each new frame calls requestRender. drawFrame then latches that frame and hands crop values
 * to the overlay. onSurfaceChanged picks a preview size for the surface and flags the crop for
 * recomputation, which computeFillRatio performs once on the next frame. setCamera has to be
 * called before the surface is created, or the preview texture is not attached in
 * onSurfaceCreated.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CameraUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.CameraOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraGLSV extends CmGLSV implements SurfaceTexture.OnFrameAvailableListener {
    protected static final String TAG = "CameraGLSV";
    /**
     * Preview size with width and height swapped from the size the camera reports (see
     * onSurfaceChanged). It stays zero until a camera is configured, and while it is zero
     * computeFillRatio does not run.
     */
    protected float camHeight;
    protected float camWidth;
    /**
     * fillWidth and fillHeight are the fraction of the camera frame visible on each axis, in 0..1.
     * shiftX and shiftY are the margin cut from each side, so the visible window stays centered.
     */
    protected float fillHeight;
    protected float fillWidth;
    protected Camera mCamera;
    protected List patterns;
    protected float shiftX;
    protected float shiftY;
    /**
     * Set when the surface size changes and cleared once computeFillRatio has used it, so the crop
     * is computed once per size rather than on every frame.
     */
    protected boolean shouldUpdateBound;
    protected SurfaceTexture surface;
    protected int[] textures;

    public CameraGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);
        Utils.printLog(TAG, "CameraGLSurfaceView Start");
        this.patterns = HelperUtils.loadPatterns(0);
        setEGLContextClientVersion(2);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // Frames are drawn only on requestRender, which onFrameAvailable and capture requests
        // trigger.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    // Scales the camera frame to cover the surface and computes the visible fraction and its offset.
    protected void computeFillRatio() {
        if (this.shouldUpdateBound && this.camHeight != 0.0f && this.camWidth != 0.0f) {
            float viewWidth = this.surWidth;
            float viewHeight = this.surHeight;
            float scaledHeight;
            float scaledWidth;
            // The surface axis that is relatively longer than the camera's is matched exactly and
            // the other axis overflows, so the frame covers the surface with no bars. Example: a
            // 1080x2160 surface with a 720x1280 camera gives 2.0 >= 1.78, so scaledHeight is 2160
            // and scaledWidth is 1215. That makes fillWidth about 0.889, fillHeight 1 and shiftX
            // about 0.056.
            if (viewHeight >= viewWidth) {
                if (viewHeight / viewWidth >= this.camHeight / this.camWidth) {
                    scaledHeight = viewHeight;
                    scaledWidth = (this.camWidth * scaledHeight) / this.camHeight;
                } else {
                    scaledWidth = viewWidth;
                    scaledHeight = (this.camHeight * scaledWidth) / this.camWidth;
                }
            } else if (viewWidth / viewHeight > this.camWidth / this.camHeight) {
                scaledWidth = viewWidth;
                scaledHeight = (this.camHeight * scaledWidth) / this.camWidth;
            } else {
                scaledHeight = viewHeight;
                scaledWidth = (this.camWidth * scaledHeight) / this.camHeight;
            }
            this.fillWidth = viewWidth / scaledWidth;
            this.fillHeight = viewHeight / scaledHeight;
            this.shiftX = (1.0f - this.fillWidth) / 2.0f;
            this.shiftY = (1.0f - this.fillHeight) / 2.0f;
            this.shouldUpdateBound = false;
            Utils.printLog(TAG, "sX: " + this.shiftX + " sY:" + this.shiftY + " fW:" + this.fillWidth + " fH:" + this.fillHeight);
        }
    }

    @Override
    protected void drawFrame() {
        float[] transformMatrix = new float[16];
        // Clears the color buffer. updateTexImage then latches the newest camera frame into the
        // external texture before the overlay samples it.
        GLES20.glClear(16384);
        this.surface.updateTexImage();
        this.surface.getTransformMatrix(transformMatrix);
        // Recomputes only when shouldUpdateBound is set; otherwise the last values are reused.
        computeFillRatio();
        this.curOverlay.setSX(this.shiftX);
        this.curOverlay.setSY(this.shiftY);
        this.curOverlay.setFH(this.fillHeight);
        this.curOverlay.setFW(this.fillWidth);
        this.curOverlay.draw();
    }

    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Called when the camera delivers a frame. Because the render mode is when-dirty, this
        // call is what drives each preview draw.
        requestRender();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Utils.printLog(TAG, "onSurfaceChanged Start: width " + width + " height " + height);
        super.onSurfaceChanged(gl10, width, height);
        if (this.mCamera != null) {
            try {
                // The preview is stopped before its size changes and restarted afterwards. A
                // failure is only printed, and camWidth and camHeight keep their old values if it
                // happens before they are set.
                this.mCamera.stopPreview();
                Camera.Parameters parameters = this.mCamera.getParameters();
                // The surface height is passed as the width argument, and the chosen size's width
                // is stored as camHeight. The camera's sizes are therefore compared and stored
                // with axes swapped relative to the surface.
                Camera.Size perfectPreviewSize = CameraUtils.getPerfectPreviewSize(parameters.getSupportedPreviewSizes(), (int) this.surHeight, (int) this.surWidth);
                this.camHeight = (float) perfectPreviewSize.width;
                this.camWidth = (float) perfectPreviewSize.height;
                parameters.setPreviewSize(perfectPreviewSize.width, perfectPreviewSize.height);
                this.mCamera.setParameters(parameters);
                this.mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Forces computeFillRatio to run again on the next frame with the new surface and preview
        // sizes.
        this.shouldUpdateBound = true;
        this.listener.onSurfaceChanged(width, height);
        try {
            // Blocks the GL thread for 50 ms before returning; an interrupt only prints the trace.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Utils.printLog(TAG, "onSurfaceChanged End");
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Utils.printLog(TAG, "onSurfaceCreated Start");
        super.onSurfaceCreated(gl10, eglConfig);
        this.textures = OpenGLUtils.createOESTextures();
        // Binds the first texture as an external OES texture, the target that a SurfaceTexture
        // writes into.
        GLES20.glBindTexture(36197, this.textures[0]);
        this.surface = new SurfaceTexture(this.textures[0]);
        this.surface.setOnFrameAvailableListener(this);
        if (this.mCamera != null) {
            try {
                this.mCamera.setPreviewTexture(this.surface);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An overlay installed earlier, for example by a subclass before calling here, is kept and
        // only has its GL setup run again on the new context.
        if (this.curOverlay == null) {
            this.curOverlay = new CameraOverlay();
        } else {
            this.curOverlay.initOpenGL();
        }
        this.listener.onSurfaceCreated();
        Utils.printLog(TAG, "onSurfaceCreated End");
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public void setOperation(final IOperation[] operations) {
        Utils.printLog(TAG, "setOperation: ");
        // Queued onto the GL thread so the operations change between draws rather than during one.
        // The null check runs there, so nothing happens if no overlay exists yet.
        queueEvent(new Runnable() {
            public void run() {
                if (CameraGLSV.this.curOverlay != null) {
                    CameraGLSV.this.curOverlay.setOperations(operations);
                }
            }
        });
    }
}
