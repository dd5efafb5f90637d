/*
 * Draws one photo through a mirror shader and lets the user pan it inside each mirror cell.
 * addOverlays, onSurfaceChanged and a new mirror from setOperation all set shouldUpdateBound. The
 * next drawFrame then runs computeFillRatio, which fits and centres the visible texture window,
 * and passes that window to curOverlay before drawing. Touches that hit no text or sticker select
 * dummyOverlay, and drags on it move sX and sY within the bounds that boundCheck enforces.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.IMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {
    private static final String TAG = "MirrorGLSV";
    protected float imgHeight;
    protected float imgWidth;
    private float cols;
    private float rows;
    /**
     * Window origin as a fraction of the texture, kept in 0..maxX and 0..maxY.
     */
    private float sX;
    private float sY;
    private float fillWidth;
    private float fillHeight;
    private float maxX;
    private float maxY;
    /**
     * Origin captured at touch-down; each drag offset is added to this, not to the last position.
     */
    private float tempSX;
    private float tempSY;
    private IMirror mirror;
    /**
     * Stays set until computeFillRatio runs with a non-zero image size.
     */
    private boolean shouldUpdateBound;
    // Selected when no text or sticker is hit, so a drag pans the image instead
    private OpenGLOverlay dummyOverlay;

    public MirrorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // Never drawn and holds nothing; it is only compared by reference in setPositionAndScale.
        dummyOverlay = new OpenGLOverlay("", 0, 0, 1) {

            @Override
            public void draw() {
            }

            @Override
            public void load() {
            }

            @Override
            public void unload() {
            }
        };
    }

    private void boundCheck() {
        if (sX > maxX) {
            sX = maxX;
        }
        if (sX < 0) {
            sX = 0;
        }
        if (sY > maxY) {
            sY = maxY;
        }
        if (sY < 0) {
            sY = 0;
        }
    }

    @Override
    protected void drawFrame() {
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (curOverlay != null) {
            computeFillRatio();
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            // Folded mirrors sample only 0..0.5 in a split direction, so scaling by rows and cols
            // makes that range span the visible fraction.
            curOverlay.setFH(fillHeight * rows);
            curOverlay.setFW(fillWidth * cols);
            curOverlay.draw();
        }
    }

    /**
     * Cover fit into one cell. Example: surface 1000x800, one row and two columns, image 1200x900:
     * wi=500, he=800, fh=800, fw≈1066.7, so fillWidth≈0.469, sX≈0.266, maxX≈0.531, fillHeight=1,
     * sY=0. Any pan is reset to centre.
     */
    private void computeFillRatio() {
        if (shouldUpdateBound) {
            imgWidth = curOverlay.getImageWidth();
            imgHeight = curOverlay.getImageHeight();
            // Zero means the image is not loaded yet; the flag stays set so a later frame retries.
            if (imgHeight != 0 && imgWidth != 0) {
                float fh, fw;
                rows = mirror.getRows();
                cols = mirror.getCols();
                float wi = surWidth / cols;
                float he = surHeight / rows;
                // Matches the side where the image is relatively smaller, so the other side
                // overflows and is cropped.
                if (he >= wi) {
                    if (he / wi >= imgHeight / imgWidth) {
                        fh = he;
                        fw = fh * imgWidth / imgHeight;
                    } else {
                        fw = wi;
                        fh = fw * imgHeight / imgWidth;
                    }
                } else if (wi / he > imgWidth / imgHeight) {
                    fw = wi;
                    fh = fw * imgHeight / imgWidth;
                } else {
                    fh = he;
                    fw = fh * imgWidth / imgHeight;
                }
                fillWidth = wi / fw;
                fillHeight = he / fh;
                sX = (1 - fillWidth) / 2;
                sY = (1 - fillHeight) / 2;
                maxX = 1 - fillWidth;
                maxY = 1 - fillHeight;
                boundCheck();
                shouldUpdateBound = false;
                Utils.printLog(TAG, "sX: " + sX + " sY:" + sY + " fW:" + fillWidth + " fH:" + fillHeight);
            }
        }
    }

    @Override
    public void addOverlays(final File[] files) {
        // Deferred via queueEvent, so the overlays exist only once the queued task runs.
        queueEvent(new Runnable() {

            @Override
            public void run() {
                if (files == null || files.length == 0) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    // A null entry ends the task: earlier overlays stay added, but curOverlay and
                    // the flag are not set.
                    if (files[i] == null) {
                        return;
                    }
                    MirrorOverlay mirrorOverlay = new MirrorOverlay(files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i);
                    overlays.add(mirrorOverlay);
                }
                curOverlay = (OpenGLOverlay) overlays.get(0);
                shouldUpdateBound = true;
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Cell sizes depend on the surface, so the fit is redone on the next frame.
        shouldUpdateBound = true;
        super.onSurfaceChanged(unused, width, height);
    }

    @Override
    public void setOperation(IOperation[] operations) {
        // The first IMirror that is a different instance replaces mirror; sending the same
        // instance again keeps the current fit and pan.
        for (IOperation op : operations) {
            if (op instanceof IMirror) {
                if (mirror == null || mirror != op) {
                    shouldUpdateBound = true;
                    mirror = (IMirror) op;
                    break;
                }
            }
        }
        super.setOperation(operations);
    }

    @Override
    public boolean isSquare() {
        return false;
    }

    @Override
    public boolean setPositionAndScale(Overlay draggableObj, MultiTouchController.PositionAndScale newImgPosAndScale,
                                       MultiTouchController.PointInfo touchPoint) {
        // Pixel offsets become texture fractions: a 100 px drag on a 1000 px wide surface adds 0.1
        // to tempSX before clamping.
        if (draggableObj == dummyOverlay) {
            float dx = newImgPosAndScale.getXOff();
            float dy = newImgPosAndScale.getYOff();
            sX = tempSX + dx / surWidth;
            sY = tempSY + dy / surHeight;
            boundCheck();
            requestRender();
        } else {
            super.setPositionAndScale(draggableObj, newImgPosAndScale, touchPoint);
        }
        return true;
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // Text wins over stickers; stickers are checked only when stickerManager exists.
        Overlay selectObj = textManager.getDraggableObjectAtPoint(touchPoint);
        if (selectObj == null && stickerManager != null) {
            selectObj = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        if (selectObj == null) {
            tempSX = sX;
            tempSY = sY;
            selectObj = dummyOverlay;
        }
        // The listener and a redraw fire only when the selection changes.
        if (selectObj != selectedOverlay) {
            selectedOverlay = selectObj;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return selectObj;
    }

}
