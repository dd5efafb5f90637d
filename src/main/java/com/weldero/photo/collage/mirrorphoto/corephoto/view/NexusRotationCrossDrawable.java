/*
 * Draws one dot per colour, evenly spaced round the centre, and turns them. start schedules a
 * runnable that adds 6 degrees, invalidates and reschedules itself every 16 ms until stop
 * unschedules it; draw rotates the canvas by the current angle about the centre of the bounds.
 * Instances come only from Builder.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Busy indicator: a cross of dots, one colour each, turning round the centre.
 */
public class NexusRotationCrossDrawable extends Drawable implements Animatable {
	private static final long FRAME_DELAY = 16;

	private final int[] colors;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float angle;
	private boolean running;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// 6 degrees every 16 ms frame is a full turn in 60 frames, about 0.96 s.
			angle = (angle + 6) % 360;
			invalidateSelf();
			scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
		}
	};

	private NexusRotationCrossDrawable(int[] colors) {
		this.colors = colors;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Bounds of 100 by 60 give radius 30: dot centres sit 15 from the middle, each dot of
		// radius 6.
		float radius = Math.min(bounds.width(), bounds.height()) / 2f;
		canvas.save();
		canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY());
		for (int i = 0; i < colors.length; i++) {
			// Dots sit 360/n degrees apart; four colours give 0, 90, 180 and 270 degrees, a cross.
			double a = 2 * Math.PI * i / colors.length;
			paint.setColor(colors[i]);
			canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(a) * radius / 2,
					bounds.exactCenterY() + (float) Math.sin(a) * radius / 2, radius / 5, paint);
		}
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		// The check keeps repeated start calls from queueing the runnable again.
		if (!running) {
			running = true;
			scheduleSelf(turn, SystemClock.uptimeMillis() + FRAME_DELAY);
		}
	}

	@Override
	public void stop() {
		running = false;
		unscheduleSelf(turn);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	public static class Builder {
		private int[] colors;

		public Builder(Context context) {
		}

		public Builder colors(int[] colors) {
			this.colors = colors;
			return this;
		}

		public Drawable build() {
			return new NexusRotationCrossDrawable(colors);
		}
	}
}
