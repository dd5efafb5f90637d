/*
 * Renders one photo overlay into several collage regions using the stencil buffer. setCollage
 * draws the region paths into an alpha bitmap that StencilOverlay uploads. drawFrame writes each
 * region's index into the stencil buffer, then draws curOverlay once per region, masked to that
 * index. updateFilteredPhoto turns on a generating mode in which each region gets its own entry
 * from filters and the border width is zero; the captured frame returns through
 * onGeneratedFilteredPhoto, which reloads it into the FiltersOverlay and restores the border. GL
 * work goes through queueEvent so it runs on the render thread.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FiltersOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FiltersEditorGLSV extends EditorBaseGLSV {
    protected static final String TAG = "FiltersEditorGLSV";
    protected StencilOverlay stencilOverlay;
    /**
     * Raw list of IOperation; while generating, entry i-1 is applied to region i.
     */
    private List filters;
    protected int curIndex;
    protected float borderWidth;
    protected int startTextureId;
    protected int stencilTextureId;
    private ByteBuffer bitmapBuffer;
    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    private int partCount;
    /**
     * True from updateFilteredPhoto until the capture is handed back; it changes the per-region
     * operations in drawFrame, the border width in updateBorderWidth and where captureImage sends
     * its bitmap.
     */
    private boolean generatingFilteredPhoto;
    private IOperation noEffect;
    private ICurve curCurve;

    public FiltersEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        filters = new ArrayList();
        noEffect = new NoEffect();
        curIndex = 1;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
    }

    private void onGeneratedFilteredPhoto(final Bitmap bitmap) {
        // Cleared before queuing, so the updateBorderWidth call inside the runnable reads false
        // and redraws with the stored border width instead of zero.
        generatingFilteredPhoto = false;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                ((FiltersOverlay) curOverlay).load(bitmap);
                OpenGLOverlay overlay = curOverlay;
                // Replaces the per-region operation left by the last generating frame with the
                // single noEffect instance.
                overlay.setOperations(new IOperation[]{noEffect});
                updateBorderWidth();
                requestRender();
            }
        });
    }

    public void addFilters(IOperation[] iOperations) {
        for (IOperation iOperation : iOperations) {
            filters.add(iOperation);
        }
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null && files.length > 0) {
                    // Only the first file is loaded and later entries are ignored; a null or empty
                    // array leaves curOverlay unchanged.
                    curOverlay = new FiltersOverlay(files[0].getAbsolutePath(), (int) surWidth, (int) surHeight, startTextureId);
                }
            }
        });
    }

    @Override
    protected void captureImage() {
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
        requestToCapture = false;
        // The same capture path serves both the user's snapshot and the internal filtered render;
        // the flag decides which one gets the bitmap.
        if(generatingFilteredPhoto) {
            onGeneratedFilteredPhoto(bitmap);
        } else {
            listener.onImageReady(bitmap);
        }
    }

    public void clearFilters() {
        filters.clear();
    }

    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();

        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        // Stencil is cleared to 0, and regions use indexes starting at 1, so pixels outside every
        // region never pass the GL_EQUAL test in the second pass.
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        // The first pass only writes stencil values, so the region shapes never appear in the
        // colour output.
        GLES20.glColorMask(false, false, false, false); // disable drawing to color buffer
        GLES20.glDepthMask(false); // disable drawing to depth buffer
        for (int i = 1; i <= partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xffffffff);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            // Region i writes the value i wherever its fragments pass; for example, region 3 gets
            // 3 in the stencil and 3/256 = 0.01171875 as the overlay's value.
            stencilOverlay.setIValue(1.0f * i / 256);
            stencilOverlay.draw();
        }

        GLES20.glColorMask(true, true, true, true); // enable drawing to color buffer
        GLES20.glDepthMask(true); // enable drawing to depth buffer
        for (int i = 1; i <= partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xffffffff);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            // Regions past the end of filters keep whatever operation was set last. With 4 regions
            // and 2 filters, regions 3 and 4 are drawn with the second filter.
            if (generatingFilteredPhoto && i <= filters.size()) {
                OpenGLOverlay overlay = curOverlay;
                overlay.setOperations(new IOperation[]{(IOperation) filters.get(i - 1)});
            }
            curOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // In square mode, any non-square size is ignored entirely, including the overlay
        // re-initialisation.
        if (!isSquare() || (width == height)) {
            super.onSurfaceChanged(gl10, width, height);
            if ((curOverlay != null)) {
                curOverlay.initOpenGL();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        int[] tempArray = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, tempArray, 0);
        maxNumOfText = tempArray[0];
        // Both branches use the same start and stencil units; text and sticker units are
        // reassigned only when more than 8 texture units are available.
        if(maxNumOfText > 8) {
            startTextureId = 7;
            stencilTextureId = 1;
            textTextureId = 8;
            stickerTextureId = 9;
        } else {
            startTextureId = 7;
            stencilTextureId = 1;
        }
        // Created here so the stencil overlay exists before setCollage's queued runnable uses it.
        stencilOverlay = new StencilOverlay(stencilTextureId);
        super.onSurfaceCreated(gl10, eglConfig);
    }

    /**
     * Stores and persists the value but does not redraw; updateBorderWidth must be called for the
     * stencil to change.
     */
    public void setBorderWidth(float value) {
        borderWidth = value;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", value);
    }

    public void setCollage(final ICurve collage) {
        curCurve = collage;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;
                Utils.printLog(TAG, "width:" + width + " height:" + height);
                // ALPHA_8 stores one byte per pixel, which is why bitmapBuffer is width*height
                // bytes; for example, 1080x1080 gives 1,166,400 bytes.
                collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                collage.setBorderWidth(borderWidth);
                collage.initPaths(width, height);
                collage.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                bitmapBuffer = ByteBuffer.allocate(width * height);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // Set last; until a collage is loaded, partCount is 0 and both drawFrame loops
                // draw nothing.
                partCount = collage.getPartCount();
            }
        });
    }

    /**
     * Operations passed here are ignored; this view gets its per-region operations from
     * addFilters.
     */
    @Override
    public void setOperation(IOperation[] iOperations) {
    }

    /**
     * Needs setCollage to have run first, because it reuses curCurve and collageCanvas and redraws
     * the paths into the same bitmap before uploading it again.
     */
    public void updateBorderWidth() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;

                if (generatingFilteredPhoto) {
                    curCurve.setBorderWidth(0.0f);
                } else {
                    curCurve.setBorderWidth(borderWidth);
                }
                curCurve.drawPaths(collageCanvas);

                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }

    public void updateFilteredPhoto() {
        // The flag is set and the zero-border redraw is queued before the reload runnable, so the
        // captured frame uses the borderless stencil.
        generatingFilteredPhoto = true;
        updateBorderWidth();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                curOverlay.updateWH((int) surWidth, (int) surHeight);
                curOverlay.load();
                listener.onImagesLoaded();
                // captureImage clears requestToCapture and, because the flag is still set, routes
                // the bitmap to onGeneratedFilteredPhoto.
                requestToCapture = true;
                requestRender();
            }
        });
    }

}
