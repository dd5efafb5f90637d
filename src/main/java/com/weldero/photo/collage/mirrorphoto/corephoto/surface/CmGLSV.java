/*
 * Base GLSurfaceView that acts as its own renderer and defines the frame cycle that subclasses
 * fill in. The first onDrawFrame only reports readiness to the listener and draws nothing. Later
 * frames run only after onSurfaceChanged has stored the size; they call drawFrame, drawStickers,
 * drawTexts and captureImage in that order, and any exception is logged instead of thrown. A
 * capture is requested by setting a flag and forcing a render, so the pixels read back are the
 * ones drawn in that same frame.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CmGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "CmGLSV";
    protected OpenGLOverlay curOverlay;
    protected GLSVListener listener;
    protected int maxNumOfText;
    protected int maxTextSize;
    /**
     * Set by requestToCapture and consumed on the GL thread by captureImage.
     */
    protected boolean requestToCapture;
    /**
     * Stays false until the first onDrawFrame, which only calls onViewReady.
     */
    protected boolean isInit;
    protected boolean isSurfaceChanged;
    protected String className;
    protected float surHeight;
    protected float surWidth;
    protected float splitV;

    public CmGLSV(Context context, GLSVListener glsvListener) {
        super(context);
        this.listener = glsvListener;
        this.className = getClass().getName();
    }

    protected void captureImage() {
        if (this.requestToCapture) {
            // Reads the whole surface after this frame's drawing. The flag is cleared before the
            // listener is notified, so a capture the listener requests from its callback stays
            // pending.
            Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) this.surWidth, (int) this.surHeight);
            this.requestToCapture = false;
            this.listener.onImageReady(bitmap);
        }
    }

    /**
     * Returns the region as an ARGB_8888 bitmap, or null if glReadPixels throws a GLException. Two
     * int arrays of width*height are allocated, so a large region can throw OutOfMemoryError.
     */
    protected Bitmap createBitmapFromGLSurface(int x, int y, int width, int height) throws OutOfMemoryError {
        int[] pixels = new int[(width * height)];
        int[] flippedPixels = new int[(width * height)];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        ((Buffer) buffer).position(0);
        try {
            // Reads RGBA data with unsigned byte components into the int array, bottom row first.
            GLES20.glReadPixels(x, y, width, height, 6408, 5121, buffer);
            // Flip rows vertically and swap the red and blue channels.
            int row = 0;
            while (row < height) {
                int srcOffset = width * row;
                // Row r goes to row height-1-r. With height 3, row 0 lands in row 2 and row 1
                // stays in place.
                int dstOffset = width * ((height - row) - 1);
                for (int col = 0; col < width; col++) {
                    int pixel = pixels[srcOffset + col];
                    // The mask keeps alpha and green in place, while the two shifts move the other
                    // two bytes past each other.
                    flippedPixels[dstOffset + col] = (pixel & -16711936) | ((pixel << 16) & 16711680) | ((pixel >> 16) & 255);
                }
                row++;
            }
            return Bitmap.createBitmap(flippedPixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }

    protected void drawFrame() {
    }

    protected void drawStickers() {
    }

    protected void drawTexts() {
    }

    public int getMaxNumOfText() {
        return this.maxNumOfText;
    }

    public float getSplitV() {
        return this.splitV;
    }

    /**
     * Always reports square.
     */
    public boolean isSquare() {
        return true;
    }

    public void onDrawFrame(GL10 gl10) {
        if (!this.isInit) {
            this.listener.onViewReady();
            this.isInit = true;
        } else if (this.isSurfaceChanged) {
            try {
                // Checks the GL error state and tags the check with the runtime subclass name.
                OpenGLUtils.checkGlError(this.className + " onDrawFrame Starts.");
                drawFrame();
                drawStickers();
                drawTexts();
                // Runs last so that a capture reads the frame just drawn.
                captureImage();
            } catch (Exception e) {
                Utils.printLogException(e);
            }
        }
    }

    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.surWidth = (float) width;
        this.surHeight = (float) height;
        this.isSurfaceChanged = true;
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        int[] values = new int[1];
        // Stores the number of texture image units and saves it to preferences. CollageCameraGLSV
        // compares this value against 8 to choose which units hold captured cells.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
        this.maxNumOfText = values[0];
        CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", this.maxNumOfText);
        // Reuses the same one-element array to read the maximum texture size.
        GLES20.glGetIntegerv(3379, values, 0);
        this.maxTextSize = values[0];
    }

    public void requestToCapture() {
        // The render request makes sure a frame runs, and captureImage with it, even if no camera
        // frame arrives.
        this.requestToCapture = true;
        requestRender();
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }
}
