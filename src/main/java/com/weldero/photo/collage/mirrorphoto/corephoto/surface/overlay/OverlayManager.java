/*
 * Keeps an ordered list of BitmapOverlays that share one texture unit. add loads an overlay's
 * texture before appending it, draw walks the list from first to last so later overlays paint over
 * earlier ones, and hit testing walks from last to first so the topmost wins. initText stores the
 * surface size used to size new overlays and to centre touch points.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.content.Context;

import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The text or sticker overlays of a surface, on one texture unit; the last added is on top. */
public class OverlayManager {

    /**
     * Copy-on-write: each loop sees a snapshot, so adds or removes during draw cannot break it.
     */
    protected final List<BitmapOverlay> overlays = new CopyOnWriteArrayList<BitmapOverlay>();
    protected final int textureUnit;
    protected final Context context;
    protected int surWidth, surHeight, maxTextSize;

    public OverlayManager(int textureUnit, Context context) {
        this.textureUnit = textureUnit;
        this.context = context;
    }

    protected void add(BitmapOverlay overlay) {
        overlay.load();
        overlays.add(overlay);
    }

    public void draw() {
        for (BitmapOverlay overlay : overlays) {
            overlay.draw();
        }
    }

    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            // Touch points shift by half the surface, so the surface centre tests as (0, 0).
            if (overlays.get(i).containsPoint(touchPoint.getX() - surWidth / 2f, touchPoint.getY() - surHeight / 2f)) {
                return overlays.get(i);
            }
        }
        return null;
    }

    public void initOpenGL() {
        for (BitmapOverlay overlay : overlays) {
            overlay.initOpenGL();
        }
    }

    public void initText(int surWidth, int surHeight, int maxTextSize) {
        this.surWidth = surWidth;
        this.surHeight = surHeight;
        this.maxTextSize = maxTextSize;
    }

    /** Draws every overlay's texture again (a new GL context, or a new surface size). */
    public void reload() {
        for (BitmapOverlay overlay : overlays) {
            overlay.updateWH(surWidth, surHeight);
            overlay.load();
        }
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
