/*
 * Drives an editor surface with hand-built MotionEvents and checks how the selected text overlay
 * is dragged, scaled and turned. The test itself is the surface's GLSVListener. Of its callbacks
 * only onOverlaySelect does anything: it stores the overlay in selected, so the test can see which
 * overlay a touch picked, or null when the touch picked none.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorTouchTest implements GLSVListener {

    /**
     * Holds the last overlay passed to onOverlaySelect; a touch that hits no overlay leaves it
     * null.
     */
    private Overlay selected;

    /** On an editor's surface one finger drags a text; a second finger, spread to twice the span and turned a quarter, scales and turns it. */
    @Test
    public void twoFingerGestureMovesScalesAndTurnsTheText() {
        EditorBaseGLSV surface = new EditorBaseGLSV(RuntimeEnvironment.getApplication(), this);
        surface.onSurfaceCreated(null, null); // the GL thread's part, run here as there is no GL
        // On a 1000 by 1000 surface the touch at 500, 500 is at the middle, and it must select the
        // new text.
        surface.onSurfaceChanged(null, 1000, 1000);
        surface.textManager.addTextOverlay("Hi");

        surface.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500, 500));
        Overlay text = selected;
        // A one-finger drag of 100, 50. The asserted center of 100, 50 equals this offset alone,
        // so the two-finger phase must not move the text.
        surface.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 550));
        // Pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT. The fingers
        // start 100 apart along x.
        surface.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 550, 700, 550));
        // The second finger now sits 0, 200 from the first. The span doubles from 100 to 200,
        // giving scale 2, and the direction swings from along x to along y, a turn of pi/2.
        surface.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 550, 600, 750));
        surface.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 550, 600, 750));
        surface.onTouchEvent(touch(MotionEvent.ACTION_UP, 600, 550));

        assertTrue(text instanceof TextOverlay);
        assertEquals(100, text.getCenterX(), 0.01);
        assertEquals(50, text.getCenterY(), 0.01);
        assertEquals(2, text.getScaleX(), 0.01);
        assertEquals(2, text.getScaleY(), 0.01);
        assertEquals(Math.PI / 2, text.getAngle(), 0.01);

        // A touch at 10, 10, away from the text, must select nothing.
        surface.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertNull(selected);
    }

    /**
     * Builds one pointer per x, y pair, with ids 0, 1 and so on. Precision is 1, and the times,
     * meta state, button state, device, edge flags, source and flags are all 0.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        selected = overlay;
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
    }

    @Override
    public void onImagesLoaded() {
    }

    @Override
    public void onOverlayMove(Overlay overlay) {
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
    }
}
