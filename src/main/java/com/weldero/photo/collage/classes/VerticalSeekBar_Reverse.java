/*
 * Makes the stock SeekBar vertical with the track running top to bottom: measuring and sizing swap
 * width and height, the canvas is rotated the other way before normal drawing, and dragging
 * downward raises the progress.
 */
package com.weldero.photo.collage.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar_Reverse extends SeekBar {
	public VerticalSeekBar_Reverse(Context context) {
		super(context);
	}

	public VerticalSeekBar_Reverse(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	public VerticalSeekBar_Reverse(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	protected void onDraw(Canvas c) {
		// Rotating by +90 degrees and then shifting up by the width lays the horizontal track from
		// the top to the bottom of the tall view.
		c.rotate(90);
		c.translate(0, -getWidth());

		super.onDraw(c);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			synchronized (this) {
				// The measure specs are passed in swapped order and the result is swapped back, so
				// a bar laid out tall is measured as if it were wide.
				super.onMeasure(heightMeasureSpec, widthMeasureSpec);	
	            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

			}
		}catch(Exception e)
		{
			
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			int i = 0;
			i = getMax() - (int) (getMax() * event.getY() / getHeight());
			// The bottom-up value is subtracted from 100; with max 100, y 0 gives i 100 and
			// progress 0, while y at the full height gives i 0 and progress 100.
			setProgress(100-i);
			Log.i("Progress", getProgress() + "");
			// Repeats the swapped size pass with the current dimensions after each progress
			// change.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;

		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	} 
}
