/*
 * One finger drags the view by raw-screen deltas; a second finger's arrival records span, angle,
 * scale and rotation, which later moves scale and rotate against; when one lifts, the other keeps
 * dragging; every event is consumed.
 */
package com.myandroid.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the multi-touch helper that shipped beside the app (outside its package):
 * one finger drags the touched view, two fingers pinch-scale and rotate it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpan > 0) {
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the remaining finger drags on from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining) + event.getRawX() - event.getX();
                lastY = event.getY(remaining) + event.getRawY() - event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
