/*
 * Records a camera collage one cell at a time. The same live preview is drawn, center-cropped,
 * into every cell of a layout, with a background behind the cells and a mask over each one. Each
 * capture request stores the current cell as a texture on its own texture unit and moves to the
 * next cell. The request made at the last cell instead reads the whole view, hands that bitmap to
 * the listener and releases the stored cell bitmaps. The layout arrives as element 1 of the
 * operations passed to setOperation and has to be set before drawing or capturing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.SurfaceHolder;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.CollageCameraOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.MaskOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraGLSV extends CameraGLSV {
    /**
     * Shadows the inherited overlay with the collage type; onSurfaceCreated points both fields at
     * the same object.
     */
    private CollageCameraOverlay curOverlay;
    /**
     * The cell whose crop computeFillRatio computes; drawFrame sets it before each call.
     */
    private int curRenderIndex;
    /**
     * Index of the cell being recorded, from 0 to the layout's part count minus one. It goes back
     * to 0 when the layout changes or resetIndex is called.
     */
    private int curIndex = 0;
    private ILayout grid;
    /**
     * Texture unit offset for each cell's captured image; textureIds holds the texture loaded for
     * that cell.
     */
    private int[] textIds = new int[20];
    private int[] textureIds = new int[20];
    /**
     * Captured cell bitmaps, kept in capture order.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    protected MaskOverlay maskOverlay;
    protected List patterns = HelperUtils.loadPatterns(0);
    protected float borderRadius = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0.02f);
    protected BackgroundOverlay surfaceBgOverlay;

    public CollageCameraGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);
    }

    /**
     * Called on the GL thread after the operations change. i counts only non-null bitmaps, so when
     * none is null, bitmap k binds textureIds[k] on unit offset textIds[k].
     */
    private void bindTextures() {
        int i = 0;
        for (Bitmap bitmap : this.bitmaps) {
            if (bitmap != null) {
                GLES20.glActiveTexture(33984 + this.textIds[i]);
                GLES20.glBindTexture(3553, this.textureIds[i]);
                i++;
            }
        }
    }

    private void releaseBitmaps() {
        for (Bitmap bitmap : this.bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.bitmaps.clear();
    }

    @Override
    protected void captureImage() {
        if (this.requestToCapture) {
            // For every cell except the last, the cell's region is captured and stored, and a null
            // image tells the listener that a cell is done. Example with 4 cells: requests at
            // curIndex 0, 1 and 2 store cells, and the request at curIndex 3 returns the full
            // composite.
            if (this.curIndex != this.grid.getPartCount() - 1) {
                RectF rectF = this.grid.getViewPort(this.curIndex);
                // The layout's RectF is read as fractions of the surface, with right and bottom
                // used as the cell's width and height rather than its edges.
                Bitmap partBitmap = createBitmapFromGLSurface((int) (rectF.left * this.surWidth), (int) (rectF.top * this.surHeight), (int) (rectF.right * this.surWidth), (int) (rectF.bottom * this.surHeight));
                this.textureIds[this.curIndex] = OpenGLUtils.loadTexture(33984 + this.textIds[this.curIndex], partBitmap);
                this.bitmaps.add(partBitmap);
                this.requestToCapture = false;
                this.listener.onImageReady((Bitmap) null);
                // curIndex is not advanced past the last cell, so further requests keep returning
                // the full view until resetIndex or a new layout.
                this.curIndex++;
                return;
            }
            Bitmap finalBitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
            this.requestToCapture = false;
            this.listener.onImageReady(finalBitmap);
            // The cell bitmaps are recycled after the composite is read; the texture ids stay in
            // textureIds.
            releaseBitmaps();
        }
    }

    @Override
    protected void computeFillRatio() {
        // Crops the camera frame, not the surface, to the cell's aspect ratio and keeps the whole
        // of the limiting camera axis; it runs for every cell on every frame. Example with a
        // 720x1280 camera: a 540x540 cell fails 1 >= 1.78, so cropWidth is 720 and cropHeight 720.
        // That gives fillHeight 0.5625 and shiftY about 0.219.
        if (this.curRenderIndex < this.grid.getPartCount()) {
            RectF rectF = this.grid.getViewPort(this.curRenderIndex);
            float partWidth = this.surWidth * rectF.right;
            float partHeight = this.surHeight * rectF.bottom;
            float cropHeight;
            float cropWidth;
            if (partHeight >= partWidth) {
                if (partHeight / partWidth >= this.camHeight / this.camWidth) {
                    cropHeight = this.camHeight;
                    cropWidth = (cropHeight * partWidth) / partHeight;
                } else {
                    cropWidth = this.camWidth;
                    cropHeight = (cropWidth * partHeight) / partWidth;
                }
            } else if (partWidth / partHeight >= this.camWidth / this.camHeight) {
                cropWidth = this.camWidth;
                cropHeight = (cropWidth * partHeight) / partWidth;
            } else {
                cropHeight = this.camHeight;
                cropWidth = (cropHeight * partWidth) / partHeight;
            }
            this.fillWidth = cropWidth / this.camWidth;
            this.fillHeight = cropHeight / this.camHeight;
            this.shiftX = (1.0f - this.fillWidth) / 2.0f;
            this.shiftY = (1.0f - this.fillHeight) / 2.0f;
        }
    }

    @Override
    public void drawFrame() {
        GLES20.glClear(16384);
        this.surface.updateTexImage();
        // The background uses a full-surface viewport; after that each cell gets its own viewport,
        // crop and mask in turn.
        GLES20.glViewport(0, 0, (int) this.surWidth, (int) this.surHeight);
        this.surfaceBgOverlay.draw();
        for (int i = 0; i < this.grid.getPartCount(); i++) {
            RectF rectF = this.grid.getViewPort(i);
            this.curRenderIndex = i;
            computeFillRatio();
            this.curOverlay.setSX(this.shiftX);
            this.curOverlay.setSY(this.shiftY);
            this.curOverlay.setFW(this.fillWidth);
            this.curOverlay.setFH(this.fillHeight);
            // The value is negative for cells already captured, zero for the cell being recorded
            // and positive for cells not yet reached.
            this.curOverlay.setSplitMode(i - this.curIndex);
            // Passes the texture unit offset that holds this cell's captured image.
            this.curOverlay.setInputImageTextureSplit(this.textIds[i]);
            float partWidth = this.surWidth * rectF.right;
            float partHeight = this.surHeight * rectF.bottom;
            GLES20.glViewport((int) (this.surWidth * rectF.left), (int) (this.surHeight * rectF.top), (int) partWidth, (int) partHeight);
            this.curOverlay.draw();
            // Scales the mask down on the cell's longer axis by the short-to-long ratio. For
            // example, a 600x300 cell gives setWH(0.5, 1.0).
            if (partWidth > partHeight) {
                this.maskOverlay.setWH(partHeight / partWidth, 1.0f);
            } else {
                this.maskOverlay.setWH(1.0f, partWidth / partHeight);
            }
            // The radius is scaled by surface width over cell width. For example, 0.02 on a
            // 1080-wide surface with a 540-wide cell becomes 0.04.
            this.maskOverlay.setRadius((this.borderRadius * this.surWidth) / partWidth);
            this.maskOverlay.draw();
        }
    }

    public float getBorderRadius() {
        return this.borderRadius;
    }

    public String getCurIndexLabel() {
        // One-based progress label: curIndex 0 with 4 cells gives " 1/4".
        return " " + (this.curIndex + 1) + "/" + this.grid.getPartCount();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        this.surfaceBgOverlay = new BackgroundOverlay();
        this.maskOverlay = new MaskOverlay();
        // Installed on the inherited field before super runs, so CameraGLSV.onSurfaceCreated finds
        // an overlay and calls initOpenGL on it instead of creating a plain CameraOverlay.
        super.curOverlay = new CollageCameraOverlay();
        this.curOverlay = (CollageCameraOverlay) super.curOverlay;
        super.onSurfaceCreated(gl10, eglConfig);
        // With eight or fewer texture units, offsets 2 to 7 serve six cells; otherwise offsets 7
        // to 17 serve eleven. Entries that are not assigned stay 0.
        if (this.maxNumOfText <= 8) {
            this.textIds[0] = 2;
            this.textIds[1] = 3;
            this.textIds[2] = 4;
            this.textIds[3] = 5;
            this.textIds[4] = 6;
            this.textIds[5] = 7;
            return;
        }
        this.textIds[0] = 7;
        this.textIds[1] = 8;
        this.textIds[2] = 9;
        this.textIds[3] = 10;
        this.textIds[4] = 11;
        this.textIds[5] = 12;
        this.textIds[6] = 13;
        this.textIds[7] = 14;
        this.textIds[8] = 15;
        this.textIds[9] = 16;
        this.textIds[10] = 17;
    }

    public void resetIndex() {
        this.curIndex = 0;
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
    }

    @Override
    public void setOperation(final IOperation[] operations) {
        // A different layout drops the stored cells, restarts at cell 0 and applies the border
        // width again. A null array skips this step but is still forwarded to the overlay.
        if (!(operations == null || this.grid == operations[1])) {
            releaseBitmaps();
            this.curIndex = 0;
            this.grid = (ILayout) operations[1];
            updateBorderWidth();
        }
        // Before the surface is created there is no overlay and nothing is queued, though a new
        // layout is still recorded.
        if (this.curOverlay != null) {
            queueEvent(new Runnable() {
                public void run() {
                    CollageCameraGLSV.this.curOverlay.setOperations(operations);
                    // Runs on the GL thread, so the crop values and texture bindings refresh
                    // together with the new operations.
                    CollageCameraGLSV.this.computeFillRatio();
                    CollageCameraGLSV.this.bindTextures();
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Utils.printLog(TAG, "surfaceDestroyed Start");
        // Recycles the cell bitmaps before the superclass tears the surface down.
        releaseBitmaps();
        super.surfaceDestroyed(surfaceHolder);
        Utils.printLog(TAG, "surfaceDestroyed End");
    }

    // The top byte selects the mode: 0 for a plain color, 1 for a pattern index in the low 24 bits.
    public void updateBackground(final int value) {
        if (this.surfaceBgOverlay != null) {
            // A plain color is applied right away on the calling thread, while a pattern is
            // applied from a queued GL-thread task. Example: 0x01000003 selects pattern 3. Any top
            // byte other than 0 or 1 changes nothing.
            int mode = (value >> 24) & 255;
            if (mode == 0) {
                this.surfaceBgOverlay.setColor(value);
                this.maskOverlay.setColor(value);
                requestRender();
            } else if (mode == 1) {
                queueEvent(new Runnable() {
                    public void run() {
                        CollageCameraGLSV.this.surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(value & 16777215)});
                        CollageCameraGLSV.this.maskOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(value & 16777215)});
                        CollageCameraGLSV.this.requestRender();
                    }
                });
            }
        }
    }

    public void updateBorderWidth() {
        // The border width comes from preferences, with 0.02 as the default, and the layout is
        // then asked to update its parts.
        this.grid.setBorderWidth(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f));
        this.grid.updateParts();
    }
}
