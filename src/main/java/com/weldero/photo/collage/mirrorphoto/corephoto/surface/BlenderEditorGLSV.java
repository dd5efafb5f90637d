/*
 * Blends two photos on an editor surface through one BlenderOverlay, with a split of 0.5 and a
 * blur of 0.05 by default. addOverlays only passes the two image paths to that overlay.
 * loadOverlays then sizes and loads it on the GL thread and tells the listener. Each frame pushes
 * the current split and blur before drawing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.BlenderOverlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderEditorGLSV extends EditorBaseGLSV{

	private float blurV;

	public float getBlurV() {
		return blurV;
	}

	public void setBlurV(float blurV) {
		this.blurV = blurV;
	}


	public BlenderEditorGLSV(Context ctx, GLSVListener l) {
		super(ctx, l);
		splitV = .5f;
		blurV = 0.05f;
		textTextureId = 9;
	}

	@Override
	public void addOverlays(final File[] files){
		// Requires exactly two files; any other count is silently ignored. It also runs on the
		// caller's thread and needs curOverlay to exist, which happens only once onSurfaceCreated
		// has run.
		if (files != null && files.length == 2) {
			((BlenderOverlay)curOverlay).setImagePaths(files[0].getAbsolutePath(), files[1].getAbsolutePath());
		}
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {

		// Created with the surface size known at this moment. loadOverlays later updates that size
		// before loading.
		curOverlay = new BlenderOverlay((int)surWidth, (int)surHeight);
		super.onSurfaceCreated(unused, config);
	}

	@Override
	protected void loadOverlays() {
		super.loadOverlays();
		this.queueEvent(new Runnable() {

			@Override
			public void run() {
				// Updates the size first so the overlay loads at the current surface size, then
				// notifies the listener only after the load has finished on the GL thread.
				curOverlay.updateWH((int)surWidth, (int)surHeight);
				curOverlay.load();
				listener.onImagesLoaded();
			}
		});
	}

	@Override
	protected void drawFrame() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		((BlenderOverlay)curOverlay).setSplitV(splitV);
		((BlenderOverlay)curOverlay).setBlurV(blurV);
		curOverlay.draw();
	}

}
