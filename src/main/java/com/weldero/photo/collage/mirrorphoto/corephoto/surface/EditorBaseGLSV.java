/*
 * An OpenGL ES 2.0 surface view that keeps a stack of image overlays plus separate text and
 * sticker managers, draws them only when a render is requested, and lets the user pick and move
 * them with multi-touch. Work that needs the GL context is posted to the GL thread with
 * queueEvent, while list reordering and selection run on the caller's thread and then request a
 * redraw. Surface creation builds the background and border overlays and gives existing overlays
 * their GL state. Each accepted size change reloads text, image and, when enabled, sticker
 * overlays at the new size. Hit testing tries text, then stickers, then image overlays from top to
 * bottom, and the selected text or sticker is outlined by the border overlay.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BorderOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EditorBaseGLSV extends CmGLSV implements
        MultiTouchController.MultiTouchObjectCanvas<Overlay> {

    private static final String TAG = "EditorBaseGLSV";
    /**
     * Draw order: index 0 is drawn first, just above the background, and the last element ends up
     * on top. The copy-on-write list lets the GL thread iterate while the UI thread removes or
     * reorders entries without a ConcurrentModificationException.
     */
    protected List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
    private MultiTouchController multiTouchController = new MultiTouchController(
            this);
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
    protected Overlay selectedOverlay;
    protected BackgroundOverlay surfaceBgOverlay;
    protected TextManager textManager;
    protected StickerManager stickerManager;
    /**
     * Bit flags tested with & in getPositionAndScale; mUIMode 0 enables neither, 1 rotation, 2
     * independent X/Y scaling.
     */
    public static final int UI_MODE_ROTATE = 1;
    public static final int UI_MODE_ANISOTROPIC_SCALE = 2;

    private int mUIMode = UI_MODE_ROTATE;

    protected Overlay borderOverlay;
    /**
     * Texture unit indices handed to the text and sticker managers when they are created.
     */
    protected int textTextureId = 7;
    protected int stickerTextureId = 8;
    protected int startTextureId = 0;
    /**
     * Raw list indexed by the low 24 bits of the value passed to updateBackground; its elements
     * are cast to IOperation.
     */
    protected List patterns;

    public EditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        // The client version must be set before setRenderer; the config asks for 8-bit RGBA, a
        // 16-bit depth buffer and an 8-bit stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // Frames are drawn only after requestRender, so every mutation below must request one to
        // become visible.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Runs on the GL thread so surWidth and surHeight are current; each overlay gets the list size
     * at insertion as its index, so indices are sequential. A null or empty array does nothing.
     */
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {

            @Override
            public void run() {
                if (files != null && files.length > 0) {
                    OpenGLOverlay oglOverlay;
                    for (File file : files) {
                        oglOverlay = new OpenGLOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight,
                                overlays.size(), 1);
                        overlays.add(oglOverlay);
                    }
                    // curOverlay becomes the bottom overlay of the whole list, which is the first
                    // of these files only if the list was empty before.
                    curOverlay = (OpenGLOverlay) overlays.get(0);
                }
            }
        });
    }

    /**
     * Expects stickerManager to exist already; it is only created by loadStickerOverlays.
     */
    public void addStickerOverlay(final String path){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: path = "+path);
                EditorBaseGLSV.this.stickerManager.addOverlay(path);
                requestRender();
            }
        });
    }

    public void addTextOverlay(final String text) {

        try {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The text manager is created lazily here, on the GL thread, if no surface
                    // change has created it yet.
                    if (text != null) {

                        if (EditorBaseGLSV.this.textManager == null) {
                            EditorBaseGLSV.this.textTextureId = 7;
                            loadTextOverlays();
                        }
                        EditorBaseGLSV.this.textManager.addTextOverlay(text);
                        requestRender();
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    public void changeTextFont(final TextOverlay textOverlay, final String fontName) {

        // The font name changes on the caller's thread at once, while rebuilding the text's GL
        // resources is queued to the GL thread.
        textOverlay.setFontName(fontName);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                EditorBaseGLSV.this.textManager.reload(textOverlay);
            }
        });
    }

    /**
     * Only empties the list; no redraw is requested and GL resources of the removed overlays are
     * not touched here.
     */
    public void clearOverlays() {
        overlays.clear();
    }

    public void clearSelectedOverlay() {
        selectedOverlay = null;
    }

    @Override
    protected void drawFrame() {

        // Needs surfaceBgOverlay, which onSurfaceCreated builds; overlays are then drawn in list
        // order so later ones cover earlier ones.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // draw at the entire screen.
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);

        surfaceBgOverlay.draw();
        for (Object obj : overlays) {
            ((Overlay) obj).draw();
        }

    }

    @Override
    protected void drawStickers(){
        if(stickerManager != null){
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            stickerManager.draw();
            // The border copies the selected sticker's centre, scale, angle and size so it
            // outlines it exactly; it is left out while requestToCapture is set.
            if (!requestToCapture && selectedOverlay != null
                    && (selectedOverlay instanceof StickerOverlay)) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);
                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                ((BorderOverlay) borderOverlay).setBorderThickness(10f);
                borderOverlay.draw();
            }
        }
    }

    @Override
    protected void drawTexts(){
        if(textManager != null){
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            textManager.draw();
            // Same outlining as for stickers, applied when the selection is a text overlay.
            if (!requestToCapture && selectedOverlay != null
                    && (selectedOverlay instanceof TextOverlay)) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);
                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                ((BorderOverlay) borderOverlay).setBorderThickness(10f);
                borderOverlay.draw();
            }
        }
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // textManager is dereferenced unconditionally, so this must not run before
        // loadTextOverlays has created it.
        Overlay selectedOverlay = null;
        selectedOverlay = textManager.getDraggableObjectAtPoint(touchPoint);
        if (selectedOverlay == null && stickerManager != null) {
            selectedOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        if (selectedOverlay == null) {
            Overlay layer;
            // Scans from the last index so the topmost overlay wins. Image overlays are tested in
            // centre-origin coordinates: on a 1080x1920 surface a touch at (540, 960) is tested as
            // (0, 0).
            for (int i = overlays.size() - 1; i >= 0; i--) {
                layer = overlays.get(i);
                if (layer.containsPoint(touchPoint.getX() - surWidth / 2,
                        touchPoint.getY() - surHeight / 2)) {
                    selectedOverlay = layer;
                    break;
                }
            }
        }
        // The listener and a redraw fire only when the selection changes, including a change to
        // null when the touch hits nothing.
        if (selectedOverlay != this.selectedOverlay) {
            this.selectedOverlay = selectedOverlay;
            listener.onOverlaySelect(this.selectedOverlay);
            requestRender();
        }
        return selectedOverlay;
    }

    @Override
    public void getPositionAndScale(Overlay object,
                                    MultiTouchController.PositionAndScale objPosAndScaleOut) {

        // If we are in "scale only" mode, return the scale in X and Y
        // independently (normally they are locked together)
        float x = object.getCenterX();
        float y = object.getCenterY();
        // Uniform scale is used unless the anisotropic bit is set; its value is the mean of both
        // axes, so scaleX 1.0 and scaleY 2.0 give 1.5.
        boolean ux = (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0;
        float scale = (object.getScaleX() + object.getScaleY()) / 2f;
        boolean ax = (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0;
        float scaleX = object.getScaleX();
        float scaleY = object.getScaleY();
        // Rotation is reported as enabled only while the rotate bit is set in mUIMode.
        boolean ar = (mUIMode & UI_MODE_ROTATE) != 0;
        float angle = object.getAngle();
        objPosAndScaleOut.set(x, y, ux, scale, ax, scaleX, scaleY, ar,
                angle);
    }

    protected void initOpenGLContext() {
        // Every image overlay is cast to OpenGLOverlay, so the list may only hold that type or its
        // subclasses.
        for (Object obj : overlays) {
            ((OpenGLOverlay) obj).initOpenGL();
        }
        if(textManager != null){
            textManager.initOpenGL();
        }
        if(stickerManager != null){
            stickerManager.initOpenGL();
        }
    }

    /**
     * Moving the overlay to the end makes it draw last and be hit-tested first; an overlay not in
     * the list is left out, though a redraw is still requested.
     */
    public void liftUpOverlay(Overlay overlay) {
        boolean isSucceed = overlays.remove(overlay);
        if (isSucceed) {
            overlays.add(overlays.size(), overlay);
        }
        requestRender();
    }

    /**
     * Resizes and loads every image overlay on the GL thread, and reports onImagesLoaded only
     * after all of them are done.
     */
    protected void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (Object obj : overlays) {
                    Overlay overlay = (Overlay) obj;
                    overlay.updateWH((int) surWidth, (int) surHeight);
                    overlay.load();
                }
                listener.onImagesLoaded();
            }
        });
    }

    /**
     * The manager is created once and reused; each call resizes it to the current surface and
     * reloads its content.
     */
    protected void loadStickerOverlays(){
        if (stickerManager == null)
            this.stickerManager = new StickerManager(stickerTextureId, getContext());
        stickerManager.initText((int) surWidth, (int) surHeight, maxTextSize);
        stickerManager.reload();
    }

    protected void loadTextOverlays() {

        if (textManager == null)
            this.textManager = new TextManager(textTextureId, getContext());
        textManager.initText((int) surWidth, (int) surHeight, maxTextSize);
        textManager.reload();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // In square mode any non-square size is ignored entirely, so nothing is loaded until a
        // square size arrives.
        if (isSquare()) {
            if (width != height)
                return;
        }
        super.onSurfaceChanged(gl, width, height);
        listener.onSurfaceChanged(width, height);
        // Called directly, since this callback already runs on the GL thread, whereas loadOverlays
        // queues its work for later.
        loadTextOverlays();
        loadOverlays();
        // Stickers are only loaded when maxNumOfText exceeds 8; otherwise stickerManager stays
        // null and sticker drawing and hit testing are skipped.
        if (maxNumOfText > 8){
            loadStickerOverlays();
        }

        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        // Depth testing is off, so layering comes only from draw order; blending uses standard
        // source-alpha transparency.
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);


        // Both helper overlays are rebuilt on each surface creation, replacing any built for an
        // earlier GL context.
        surfaceBgOverlay = new BackgroundOverlay();
        borderOverlay = new BorderOverlay();

        initOpenGLContext();

        listener.onSurfaceCreated();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return multiTouchController.onTouchEvent(event);
    }

    /**
     * Index 0 draws first, so the overlay ends up beneath all other image overlays but still above
     * the background.
     */
    public void putDownOverlay(Overlay overlay) {
        boolean isSucceed = overlays.remove(overlay);
        if (isSucceed) {
            overlays.add(0, overlay);
        }
        requestRender();
    }

    /**
     * Affects only the image overlay list; the selection is cleared and reported as null even if
     * the object was not in the list.
     */
    public void removeOverlay(Overlay object) {
        if(overlays != null && overlays.size()>0){
            overlays.remove(object);
            listener.onOverlayRemoved(object);
            selectedOverlay = null;
            listener.onOverlaySelect(selectedOverlay);
        }

        requestRender();
    }

    /**
     * Delegates to the manager; no redraw is requested here, and stickerManager must exist.
     */
    public void removeStickerOverlay(Overlay object) {
        stickerManager.removeOverlay(object);
    }

    public void removeTextOverlay(Overlay object) {
        textManager.removeOverlay(object);
    }

    /**
     * Intentionally empty: selection is tracked in getDraggableObjectAtPoint instead.
     */
    @Override
    public void selectObject(Overlay object, MultiTouchController.PointInfo touchPoint) {
    }

    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Operations go only to curOverlay, which addOverlays sets; before that the call
                // does nothing.
                if (curOverlay != null && ops != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    @Override
    public boolean setPositionAndScale(Overlay overlay,
                                       MultiTouchController.PositionAndScale newObjPosAndScale,
                                       MultiTouchController.PointInfo touchPoint) {
        // The touch point is copied into a reused field to read its pointer count.
        currTouchPoint.set(touchPoint);
        boolean ok = overlay.setPos(newObjPosAndScale, mUIMode,
                currTouchPoint.getNumTouchPoints());

        // The listener is told of the move even when setPos rejects it; a redraw happens only on
        // success.
        listener.onOverlayMove(overlay);

        if (ok)
            requestRender();
        return ok;
    }

    public void swapOverlays(int i, int j) {
        // Changes draw and hit-test order without requesting a redraw; out-of-range indices throw
        // IndexOutOfBoundsException.
        Collections.swap(overlays, i, j);
    }

    public void trackballClicked() {
        // Cycle to the next mode when the trackball is clicked
        mUIMode = (mUIMode + 1) % 3;
        requestRender();
    }

    public void updateBackground(final int color) {
        // the top byte selects the mode, the rest is a color or a pattern index
        int mode = (color >> 24) & 0xFF;
        // For example 0x00FF0000 selects mode 0 and is used as the colour, while 0x01000003
        // selects mode 1 with pattern index 3. Any other top byte does nothing.
        if (mode == 0) {
            surfaceBgOverlay.setColor(color);
            requestRender();
        } else if (mode == 1) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The pattern is applied on the GL thread; an index past the end of patterns
                    // throws there.
                    surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(color & 0xFFFFFF)});
                    requestRender();
                }
            });
        }
    }
}
