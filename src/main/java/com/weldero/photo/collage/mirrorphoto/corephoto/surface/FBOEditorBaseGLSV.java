/*
 * Renders the background and image overlays into an offscreen framebuffer, then draws that
 * framebuffer's colour texture to the screen through fboToScreenOverlay, so operations from
 * setOperation apply to the whole composited image. The framebuffer and its texture are rebuilt on
 * each accepted size change, after the base class has reloaded the overlays. fboToScreenOverlay is
 * created in onSurfaceCreated and must exist before onSurfaceChanged runs.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FBOEditorBaseGLSV extends EditorBaseGLSV {

    private static final String TAG = "FBOEditorBaseGLSV";
    /**
     * Texture unit for the framebuffer's colour texture, also passed to fboToScreenOverlay's
     * constructor; the local of the same name in onSurfaceChanged holds the texture name instead.
     */
    protected int fboTextureId = 7;
    protected OpenGLOverlay fboToScreenOverlay;
    protected IntBuffer fboIds;

    public FBOEditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {

            @Override
            public void run() {
                // Unlike the base version, an empty array is accepted and curOverlay is never set,
                // since operations target the screen pass.
                if (files != null) {
                    FBOOverlay oglOverlay;
                    for (File file : files) {
                        oglOverlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight,
                                overlays.size(), 1);
                        overlays.add(oglOverlay);
                    }
                }
            }
        });
    }

    @Override
    protected void drawFrame() {

        // draw at the entire screen.
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);

        // First pass: the background and overlays go into the offscreen texture, which matches the
        // surface size, so the viewport set above serves both passes.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        surfaceBgOverlay.draw();

        for (Object obj : overlays) {
            ((Overlay) obj).draw();
        }

        // Binding 0 returns to the window framebuffer for the second pass, which draws the
        // offscreen texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        fboToScreenOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isSquare()) {
            if (width != height)
                return;
        }

        // The base call runs first so overlays are loaded at the new size before the framebuffer
        // is rebuilt.
        super.onSurfaceChanged(gl, width, height);

        // The previous framebuffer is deleted before a new one is generated for the new size.
        if(fboIds != null) {
            GLES20.glDeleteFramebuffers(1, fboIds);
        }


        // Selecting the unit first means any binding done by createTexture lands on unit
        // fboTextureId.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + fboTextureId);
        int fboTextureId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);


        // setup FBO
        fboIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, fboIds);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, fboTextureId, 0);

        // The status is only logged; drawing continues either way.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        if (status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Utils.printLog(TAG, "\tFBO setup successfully. ");
        } else {
            Utils.printLog(TAG, "\tError to setup FBO. ");
        }

        // The screen overlay is sized to the new surface so the texture covers it exactly.
        fboToScreenOverlay.setImageHeight(height);
        fboToScreenOverlay.setImageWidth(width);
        fboToScreenOverlay.updateWH(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        super.onSurfaceCreated(gl, config);

        // Created after super so the GL context and shared state exist; it samples texture unit
        // fboTextureId rather than loading a file.
        fboToScreenOverlay = new OpenGLOverlay("", 0, 0, fboTextureId);
    }

    @Override
    public void setOperation(final IOperation[] ops) {

        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The ops, null included, are passed to the screen-pass overlay, affecting the
                // whole frame.
                if (fboToScreenOverlay != null) {
                    fboToScreenOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }
}
