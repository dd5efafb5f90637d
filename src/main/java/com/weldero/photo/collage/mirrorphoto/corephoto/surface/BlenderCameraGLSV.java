/*
 * Shows a live camera preview through a BlenderOverlay with a split value of 0.2. Each frame it
 * pulls the newest camera image, computes the fill ratio, and passes the shift, fill and scaled
 * split offsets to the overlay before drawing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.BlenderOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderCameraGLSV extends CameraGLSV {

	public BlenderCameraGLSV(Context ctx, GLSVListener l) {
		super(ctx, l);
		splitV = 0.2f;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {

		// Made before the superclass setup runs, so the setup finds the blender overlay already in
		// place.
		curOverlay = new BlenderOverlay();
		super.onSurfaceCreated(unused, config);
	}

	@Override
	protected void drawFrame() {

		float[] mSTMatrix = new float[16];
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// Latches the newest camera frame into its texture; this must happen before drawing, or
		// the previous image is shown again.
		surface.updateTexImage();
		surface.getTransformMatrix(mSTMatrix);
		computeFillRatio();


		curOverlay.setSX(shiftX);
		curOverlay.setSY(shiftY);
		curOverlay.setFH(fillHeight);
		curOverlay.setFW(fillWidth);
		((BlenderOverlay)curOverlay).setDeltaH(splitV * 30.0f / surWidth);
		((BlenderOverlay)curOverlay).setDeltaV(splitV * 30.0f / surHeight);

		curOverlay.draw();
	}
}
