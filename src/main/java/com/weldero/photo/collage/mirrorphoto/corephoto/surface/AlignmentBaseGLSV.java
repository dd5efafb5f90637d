/*
 * Runs an editor surface for lining up a photo against a fixed guide image. addOverlays queues the
 * file overlays followed by a model overlay from textures/shapes/model.png. Touch dragging always
 * acts on the first overlay, and selection does nothing. Drawing happens only once exactly two
 * overlays exist. A capture leaves out the model overlay and hands the pixels to the listener.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AlignmentBaseGLSV  extends EditorBaseGLSV{

	private static final String TAG = "AlignmentGLSV";
	private String MODEL_FILE_NAME = "textures/shapes/model.png";

	public AlignmentBaseGLSV(Context ctx, GLSVListener l) {
		super(ctx, l);
	}

	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		// Ignores the touch point, so any drag moves the photo overlay and never the model.
		return overlays.get(0);
	}

	@Override
	public void selectObject(Overlay obj, MultiTouchController.PointInfo touchPoint) {}

	@Override
	public void addOverlays(final File[] files){
		queueEvent(new Runnable() {

			@Override
			public void run() {
				if (files != null) {
					for (File file : files) {
						// Photo overlays pass 0 where the model passes 1, which keeps the two
						// kinds apart inside OpenGLOverlay.
						OpenGLOverlay overlay = new OpenGLOverlay(file.getAbsolutePath(), 0, (int)surWidth, (int)surHeight, overlays.size(), 1);
						overlays.add(overlay);
					}

					// Added last, after all file overlays, so with a single file it sits at index
					// 1, where drawFrame expects it.
					OpenGLOverlay model = new OpenGLOverlay(MODEL_FILE_NAME, 1, (int)surWidth, (int)surHeight, overlays.size(), 1);
					overlays.add(model);
				}
			}
		});
	}


	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		// Alpha blending lets the transparent parts of the model image show the photo underneath.
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		listener.onSurfaceCreated();
	}

	@Override
	public void drawFrame() {
		// With any count other than 2, for example before the queued task runs or after adding
		// several files, nothing is drawn and the previous frame stays.
		if(overlays.size() == 2) {
			GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
					| GLES20.GL_DEPTH_BUFFER_BIT);
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			overlays.get(0).draw();
			// the model overlay is left out of captured images
			if (!requestToCapture) {
				overlays.get(1).draw();
			}
		}
	}

	@Override
	public void captureImage() {
		// Reads the frame just drawn, which lacks the model because requestToCapture was set.
		// Clearing the flag afterward brings the model back on the next frame.
		if (requestToCapture) {
			Bitmap bm = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
			listener.onImageReady(bm);
			requestToCapture = false;
		}
	}

}
