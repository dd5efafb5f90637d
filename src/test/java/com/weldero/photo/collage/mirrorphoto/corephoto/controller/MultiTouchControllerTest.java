package com.weldero.photo.collage.mirrorphoto.corephoto.controller;

import android.view.MotionEvent;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchControllerTest implements MultiTouchController.MultiTouchObjectCanvas<Overlay> {

    private final TextManager texts = new TextManager(7, RuntimeEnvironment.getApplication());
    private Overlay selected;

    /** One finger drags the text; a second finger spread to twice the span and turned a quarter scales and turns it. */
    @Test
    public void twoFingerGestureMovesScalesAndTurnsTheText() {
        texts.initText(1000, 1000, 2048);
        texts.addTextOverlay("Hi");
        MultiTouchController<Overlay> controller = new MultiTouchController<Overlay>(this);

        controller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500, 500));
        Overlay text = selected;
        assertNotNull(text);
        controller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 550));
        controller.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 550, 700, 550));
        controller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 550, 600, 750));
        controller.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 550, 600, 750));
        controller.onTouchEvent(touch(MotionEvent.ACTION_UP, 600, 550));

        assertEquals(100, text.getCenterX(), 0.01);
        assertEquals(50, text.getCenterY(), 0.01);
        assertEquals(2, text.getScaleX(), 0.01);
        assertEquals(2, text.getScaleY(), 0.01);
        assertEquals(Math.PI / 2, text.getAngle(), 0.01);
        assertNull(selected);
    }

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

    // the editor's canvas (EditorBaseGLSV) in rotate mode, over the text overlays
    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        return texts.getDraggableObjectAtPoint(touchPoint);
    }

    @Override
    public void getPositionAndScale(Overlay o, MultiTouchController.PositionAndScale out) {
        out.set(o.getCenterX(), o.getCenterY(), true, (o.getScaleX() + o.getScaleY()) / 2, false, o.getScaleX(), o.getScaleY(), true, o.getAngle());
    }

    @Override
    public boolean setPositionAndScale(Overlay o, MultiTouchController.PositionAndScale pos, MultiTouchController.PointInfo touchPoint) {
        return o.setPos(pos, 1, touchPoint.getNumTouchPoints());
    }

    @Override
    public void selectObject(Overlay o, MultiTouchController.PointInfo touchPoint) {
        selected = o;
    }
}
