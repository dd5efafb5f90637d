/*
 * Shape editor that draws every overlay in overlays into the offscreen framebuffer fboIds[0], then
 * switches back to the screen and draws curOverlay, a ShapeOverlay, with splitV. splitV is loaded
 * from preferences (default 0.8). The ShapeOverlay is recreated on each accepted surface size.
 * setOperation and updateShapeBg then configure it, either filter operations or a solid-colour
 * background.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.widget.Toast;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.ShapeOverlay;

import java.io.File;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class ShapeEditorGLSV extends FBOEditorBaseGLSV {
    protected static final String TAG = "ShapeGLSV";
    public static final int PATTERN_TEXTURE_ID = 2;
    public static final int SHAPE_TEXTURE_ID = 1;
    Context mContext;

    public ShapeEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        splitV = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0.8f);
        // Texture units used by the base class for the framebuffer texture and the text layer.
        fboTextureId = 3;
        textTextureId = 7;
        mContext = context;
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        FBOOverlay fboOverlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, 0, 1);
                        overlays.add(fboOverlay);
                    }
                }
            }
        });
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Photo overlays are drawn offscreen first; the shape pass below then draws onto the
        // default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);

        Iterator iterator = overlays.iterator();
        while (iterator.hasNext()) {
            ((Overlay) iterator.next()).draw();
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ((ShapeOverlay) curOverlay).setSplitV(splitV);
        curOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (!isSquare() || (width == height)) {
            // The size is stored before creating ShapeOverlay so the new overlay is built at the
            // new dimensions. In square mode, non-square sizes are skipped.
            surWidth = width;
            surHeight = height;
            curOverlay = new ShapeOverlay((int) surWidth, (int) surHeight, 1);
            super.onSurfaceChanged(gl10, width, height);
        }
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        // Queued to run on the render thread; if no overlay exists yet, the operations are
        // dropped.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curOverlay != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public void updateShapeBg(int bgColor) {
        try {
            // The top byte selects the mode: 0 means a solid colour taken from the low three
            // bytes, and any other value turns colour mode off.
            int colorType = (bgColor >> 24) & 0x000000ff;
            if (colorType == 0) {
                int colorR = bgColor & 0x000000ff;
                int colorG = (bgColor >>  8) & 0x000000ff;
                int colorB = (bgColor >> 16) & 0x000000ff;
                // The lowest byte becomes blue and the third byte becomes red. For 0x00FF8000:
                // colorB=255 gives r≈0.996, colorG=128 gives g=0.5, and colorR=0 gives b=0.
                // Dividing by 256 means 255 never reaches 1.0.
                float r = colorB / 256f;
                float g = colorG / 256f;
                float b = colorR / 256f;
                try {
                    ((ShapeOverlay) this.curOverlay).setColor(r,g,b);
                    ((ShapeOverlay) this.curOverlay).setIsColor(true);
                } catch (Exception ex) {
                    // A failed cast or setter, for example while curOverlay is still null, shows a
                    // short toast instead of propagating the error.
                    Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    ((ShapeOverlay) this.curOverlay).setIsColor(false);
                } catch (Exception ex) {
                    Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            // Anything else that escapes, including a failing toast, is only logged.
            Utils.printLogException(ex);
        }
    }
}
