/*
 * Wraps a RelativeLayout so its children can be zoomed and panned around a pivot, with freehand
 * strokes drawn over them. mStatus picks how dispatchTouchEvent handles touches: pinch and drag
 * update the scale and pivot, drawing builds strokes, and export mode forwards content touches to
 * a listener. The scale and pivot fields are shared by dispatchDraw, which renders with them, and
 * by the touch code, which uses them to map screen points back into unscaled content coordinates.
 * innerW and innerH describe a centred content area set through setMaxValues. They start at 0, so
 * setMaxValues is expected before zooming or exporting a bitmap.
 */
package com.weldero.photo.collage.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ZoomableRelativeLayout extends RelativeLayout {
	 // Receives touches on the content area while in STATUS_EVENT_EXPORT.
    public interface OnZoomableRelativeLayoutTouchEventListener
    {
        /**
         * Called for a touch event inside the content area.
         * 
         * @param action
         *        The motion event action.
         * @param x
         *        The x position in unscaled content coordinates.
         * @param y
         *        The y position in unscaled content coordinates.
         */
    	public void OnContentClickEvent(int action, float x, float y);
        
    }
    
    
	/**
	 * Zoom level, kept between 1 and 20 by scale(); pivot fields give the fixed point of the zoom
	 * in view coordinates.
	 */
	float mScaleFactor = 1.f;
	float mPivotX;
	float mPivotY;
	/**
	 * Size of the centred content area; the margins on each side are (view size - inner size) / 2.
	 */
	float innerW = 0;
	float innerH = 0;	
	public static final int STATUS_NONE = 0;
	public static final int STATUS_EVENT_EXPORT = 1;
	public static final int STATUS_ZOOMING = 2;
	public static final int STATUS_DRAWING = 3;
	public int mStatus = STATUS_NONE;
	volatile boolean singleClicked = false;
	volatile float touched_x;
	volatile float touched_y;
	volatile float touched_ox;
	volatile float touched_oy;
	volatile float o_dis = 0;
	/**
	 * Finished strokes in content coordinates; created lazily on the first completed stroke.
	 */
	private List mDrawingPaths = null;
	private DrawingPath currentDrawingPath = null;
	public int mColor = Color.RED;
	public int mPenWidth = 1;	
	
	// external event listener
	OnZoomableRelativeLayoutTouchEventListener mListener = null;

	public ZoomableRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomableRelativeLayout(Context context) {
		super(context);
	}

	private void addDrawingPath(DrawingPath path) {
		if(mDrawingPaths == null)
		{
			mDrawingPaths = Collections.synchronizedList(new ArrayList());
		}
		mDrawingPaths.add(path);
	}

	private Paint getCurrentPaint() {
		Paint paint = new Paint();
		paint.setDither(true);
		paint.setColor(mColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(mPenWidth * 5);
		return paint;
	}	
	
	@Override
	protected void dispatchDraw(Canvas c) {
		c.save(Canvas.MATRIX_SAVE_FLAG);
		// Children and strokes are drawn under the same scale, so strokes stay attached to the
		// content while zooming.
		c.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
		super.dispatchDraw(c);

		if(mDrawingPaths != null)
		{

			Iterator itr = mDrawingPaths.iterator();
			while (itr.hasNext()) {
				DrawingPath currentDrawingPath = (DrawingPath) itr.next();
				c.drawPath(currentDrawingPath.path, currentDrawingPath.paint);
			}

		}
		
		// The stroke still being drawn is painted last, on top of the finished ones.
		if (currentDrawingPath != null) {
			c.drawPath(currentDrawingPath.path, currentDrawingPath.paint);
		}

		c.restore();
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int pointerCount = ev.getPointerCount();
		Boolean overAllowedImg = false;
		// Inverts canvas.scale(s, s, p): a screen x maps back to (x + (s - 1) * p) / s; with s 2,
		// pivot 100 and x 150 this gives 125, and 2 * 125 - 100 = 150.
		float ax = (ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor;
		float ay = (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor;
		float _y = (getHeight() - innerH) / 2;
		float _x = (getWidth() - innerW) / 2;
		// The point counts only inside the centred content area; with width 400 and innerW 300, ax
		// must lie strictly between 50 and 350.
		if (ay > _y && ay < getHeight() - _y && ax > _x && ax < getWidth() - _x) {
			overAllowedImg = true;
		}
		
		touched_x = ev.getX();
		touched_y = ev.getY();
		
		// In export mode the listener receives every action over the content, before the switch
		// below runs.
		if (mStatus == STATUS_EVENT_EXPORT && mListener != null && overAllowedImg) {
			mListener.OnContentClickEvent(ev.getAction(), ax, ay);
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (mStatus == STATUS_ZOOMING) {

				if (pointerCount == 2) {
					// The baseline pinch distance is taken between pointer 0 and pointer 1.
					o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1))
												+ (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
				} else {
					o_dis = 0;
				}
				touched_ox = ev.getX();
				touched_oy = ev.getY();
			} else if (mStatus == STATUS_DRAWING) {
				currentDrawingPath = new DrawingPath();			
				currentDrawingPath.paint = getCurrentPaint();
				currentDrawingPath.path = new Path();
				// moveTo plus lineTo to the same point leaves a visible dot for a plain tap,
				// because the paint uses round caps.
				currentDrawingPath.path.moveTo(
										(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, 
										(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
				currentDrawingPath.path.lineTo(
										(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, 
										(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
			}
			singleClicked = true;
			break;

		case MotionEvent.ACTION_MOVE:
			if (mStatus == STATUS_ZOOMING) {

				if (o_dis > 0 && pointerCount > 1) {
					float dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1))
												+ (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
		
					// o_dis is reset to the current distance after each move, so new_scale is the
					// step since the last event; with 100 then 120 the scale 1.5 becomes 1.8.
					float new_scale = dis / o_dis;
					o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1))
												+ (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
					// Pinch steps that would bring the zoom to 1 or below are ignored.
					if (mScaleFactor * new_scale > 1.f)
						scale(mScaleFactor * new_scale, mPivotX
								+ (touched_ox - ev.getX()) / mScaleFactor, mPivotY
								+ (touched_oy - ev.getY()) / mScaleFactor);

				} else {
					// With one finger, the pivot moves against the finger's travel divided by the
					// zoom, which pans the view.
					scale(mScaleFactor, mPivotX + (touched_ox - ev.getX())
							/ mScaleFactor, mPivotY + (touched_oy - ev.getY())
							/ mScaleFactor);
				}
				touched_ox = ev.getX();
				touched_oy = ev.getY();
			} else if (mStatus == STATUS_DRAWING) {

				currentDrawingPath.path.lineTo(
									(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, 
									(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
				invalidate();
			}
			singleClicked = false;
			break;

		case MotionEvent.ACTION_UP:
			o_dis = 0;
			singleClicked = false;
			if (mStatus == STATUS_DRAWING) {
				
				// The final point is added before the stroke is stored; the current stroke is then
				// cleared, so undo only removes finished strokes.
				currentDrawingPath.path.lineTo(
										(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, 
										(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
				addDrawingPath(currentDrawingPath);
				currentDrawingPath = null;
				invalidate();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			singleClicked = false;
			o_dis = 0;
			break;

		case MotionEvent.ACTION_OUTSIDE:
			singleClicked = false;
			o_dis = 0;
			break;

		// When a second finger lands, the baseline pinch distance is recorded so that the
		// following moves can zoom.
		case MotionEvent.ACTION_POINTER_2_DOWN:
			if (pointerCount == 2) {
				o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1))
											+ (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
			} else {
				o_dis = 0;
			}
			singleClicked = false;
			break;
		}

		return true;
	}

	public void setMaxValues(float w, float h) {
		// Each value is capped at the current view size, so this needs the view to have been laid
		// out first.
		this.innerH = Math.min(getHeight(), h);
		this.innerW = Math.min(getWidth(), w);
	}

	public void scale(float fac, float px, float py) {
		if (mStatus == STATUS_ZOOMING) {
			mScaleFactor = fac;
			mPivotX = px;
			mPivotY = py;
			// Clamps the zoom to the range 1 to 20.
			mScaleFactor = Math.min(20.f, Math.max(1.f, mScaleFactor));

			float _x, _y;
			_x = (getWidth() - innerW) / 2;
			_y = (getHeight() - innerH) / 2;

			// While the scaled content is still narrower than the view, or there is no zoom, the
			// pivot stays centred.
			if (getWidth() / innerW > mScaleFactor || mScaleFactor == 1) {
				mPivotX = getWidth() / 2;
			} else {
				// The pivot is bounded by m * s / (s - 1), where m is the margin; with margin 50
				// and s 2 it lies in [100, 300], which puts the content edge at screen 0.
				_x = Math.min(getWidth(), _x / (mScaleFactor - 1) + _x);
				mPivotX = Math.min(Math.max(mPivotX, _x), getWidth() - _x);
			}
			if (getHeight() / innerH > mScaleFactor || mScaleFactor == 1) {
				mPivotY = getHeight() / 2;
			} else {
				_y = Math.min(getHeight(), _y / (mScaleFactor - 1) + _y);
				mPivotY = Math.min(Math.max(mPivotY, _y), getHeight() - _y);
			}
			invalidate();
		}
	}

	public Bitmap getContentBitmap(int w, int h) {

		// Clearing the zoom makes draw() below render children and strokes unscaled.
		mScaleFactor = 1.f;
		
		invalidate();

		float ps, pys, py, px;
		// Scales the content area to fill w by h, and the translate removes the margin; with width
		// 400, innerW 300 and w 600, ps is 2 and px is -100, so content x 50 lands at 0.
		ps = w / innerW;
		pys = h / innerH;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		px = -((getWidth() - innerW) * ps / 2);
		py = -((getHeight() - innerH) * pys / 2);
		c.translate(px, py);
		c.scale(ps, pys);
		draw(c);
		return bitmap;
	}

	public void restore() {
		// Only the zoom is reset; the pivot keeps its last value.
		mScaleFactor = 1.f;
		invalidate();
	}
	
	public void undo() {		
		if(mDrawingPaths != null && mDrawingPaths.size() > 0)
		{
			mDrawingPaths.remove(mDrawingPaths.size() - 1);
			invalidate();
		}
	}
	
	public void setActivity(Activity a) {
		try {
			// The activity must implement the listener interface; otherwise a ClassCastException
			// is thrown whose message names the activity.
			mListener = (OnZoomableRelativeLayoutTouchEventListener) a;
		} catch (ClassCastException e) {
			throw new ClassCastException(a.toString()
					+ " must implement OnZoomableRelativeLayoutTouchEventListener");
		}
	}
	
	/**
	 * Pairs one stroke's geometry with the paint it was started with, so later color or width
	 * changes do not alter it.
	 */
	private class DrawingPath {
		public Paint paint;
		public Path path;
	}
}
