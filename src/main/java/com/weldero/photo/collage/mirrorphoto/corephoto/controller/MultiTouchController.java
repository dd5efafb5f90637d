/*
 * Tracks a gesture from the first finger down to the last finger up. ACTION_DOWN asks the canvas
 * for the object under the finger. Each change in finger count re-anchors the start point and the
 * object's current values, and each move sends the canvas those start values plus the change since
 * the anchor. One finger only translates; two fingers also scale by the ratio of spans and rotate
 * by the change in the fingers' angle. Which of scale, per-axis scale and angle may change is
 * decided by the flags the canvas sets on PositionAndScale.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.controller;

import android.view.MotionEvent;

/**
 * Turns touches on a canvas into drag (one finger), pinch-scale and rotate (two fingers) of the object
 * picked under the first finger. Offsets, scales and angle are the object's start values plus the gesture's
 * change since a finger last went down or up.
 */
public class MultiTouchController<T> {

    private static final float MIN_SPAN = 20f; // finger spans below this (pixels) give no scale change

    /**
     * Implemented by the view that owns the objects; selectObject is also called with null when
     * the gesture ends or is cancelled.
     */
    public interface MultiTouchObjectCanvas<T> {
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        void selectObject(T obj, PointInfo touchPoint);
    }

    /** The fingers' midpoint, and the vector from the first finger to the second. */
    public static class PointInfo {
        /**
         * dx and dy stay 0 with fewer than two fingers.
         */
        private float x, y, dx, dy;
        private int numPoints;

        public void set(PointInfo other) {
            x = other.x;
            y = other.y;
            dx = other.dx;
            dy = other.dy;
            numPoints = other.numPoints;
        }

        // the pointer at skipIndex (the one going up) is left out; two fingers at most are used
        private void set(MotionEvent event, int skipIndex) {
            // Example: fingers at (100, 200) and (300, 200) give midpoint (200, 200), dx 200 and
            // dy 0. One finger gives its own point, with dx = dy = 0.
            float[] xs = new float[2], ys = new float[2];
            numPoints = 0;
            for (int i = 0; i < event.getPointerCount() && numPoints < 2; i++) {
                if (i != skipIndex) {
                    xs[numPoints] = event.getX(i);
                    ys[numPoints++] = event.getY(i);
                }
            }
            x = numPoints == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
            y = numPoints == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
            dx = numPoints == 2 ? xs[1] - xs[0] : 0;
            dy = numPoints == 2 ? ys[1] - ys[0] : 0;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getNumTouchPoints() {
            return numPoints;
        }
    }

    public static class PositionAndScale {
        private float xOff, yOff, scale = 1, scaleX = 1, scaleY = 1, angle;
        /**
         * Set by the canvas in getPositionAndScale; move passes them through unchanged and uses
         * them to decide which values the gesture may alter.
         */
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo touchPoint = new PointInfo();
    private final PointInfo startPoint = new PointInfo();
    /**
     * startPos holds the object's values at the last anchor; the same newPos instance is refilled
     * on every move.
     */
    private final PositionAndScale startPos = new PositionAndScale();
    private final PositionAndScale newPos = new PositionAndScale();
    private T selectedObject;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so it is skipped, and
        // the anchor uses only the fingers that remain.
        touchPoint.set(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectedObject = canvas.getDraggableObjectAtPoint(touchPoint);
                if (selectedObject != null) {
                    canvas.selectObject(selectedObject, touchPoint);
                }
                // This anchors even when no object was found, so startPoint matches the fingers of
                // the current gesture.
                anchor();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Re-anchoring when a finger joins or leaves stops the object from jumping when
                // the midpoint and span change abruptly.
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedObject != null) {
                    move();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedObject = null;
                canvas.selectObject(null, touchPoint);
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, even when nothing was
        // picked.
        return true;
    }

    // the gesture restarts from the object's current values when the number of fingers changes
    private void anchor() {
        startPoint.set(touchPoint);
        if (selectedObject != null) {
            canvas.getPositionAndScale(selectedObject, startPos);
        }
    }

    private void move() {
        PositionAndScale s = startPos;
        float factor = 1, factorX = 1, factorY = 1, turn = 0;
        // Scale and turn apply only when both the anchor and the current event have two fingers.
        // Example: start dx 100, dy 0 and now dx 200, dy 0 give factor 2, factorX 2, factorY 1
        // (start dy is below MIN_SPAN) and a turn of 0 radians.
        if (touchPoint.numPoints == 2 && startPoint.numPoints == 2) {
            float span = (float) Math.hypot(touchPoint.dx, touchPoint.dy);
            float startSpan = (float) Math.hypot(startPoint.dx, startPoint.dy);
            factor = startSpan < MIN_SPAN ? 1 : span / startSpan;
            factorX = Math.abs(startPoint.dx) < MIN_SPAN ? 1 : Math.abs(touchPoint.dx / startPoint.dx);
            factorY = Math.abs(startPoint.dy) < MIN_SPAN ? 1 : Math.abs(touchPoint.dy / startPoint.dy);
            turn = (float) (Math.atan2(touchPoint.dy, touchPoint.dx) - Math.atan2(startPoint.dy, startPoint.dx));
        }
        // The offsets add the midpoint's travel since the anchor; each scale or angle changes only
        // when its flag is set, otherwise its start value is kept.
        newPos.set(s.xOff + touchPoint.x - startPoint.x, s.yOff + touchPoint.y - startPoint.y,
                s.updateScale, s.updateScale ? s.scale * factor : s.scale,
                s.updateScaleXY, s.updateScaleXY ? s.scaleX * factorX : s.scaleX, s.updateScaleXY ? s.scaleY * factorY : s.scaleY,
                s.updateAngle, s.updateAngle ? s.angle + turn : s.angle);
        canvas.setPositionAndScale(selectedObject, newPos, touchPoint);
    }
}
