package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.FBOBgOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartFOverlay;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Free collage: photos placed at random over a background (colour or pattern, then the background frame),
 * moved, scaled and turned by touch, the selected one outlined. All of it is drawn into the FBO, which
 * goes to the screen through the effect and the foreground frame.
 */
public class CollageEditorFGLSV extends FBOEditorBaseGLSV {

	protected FBOOverlay bgFrameOverlay;
	protected FBOBgOverlay selectionOverlay;
	private Map<Overlay, Integer> photoTextureIds = new HashMap<Overlay, Integer>();

	public CollageEditorFGLSV(Context context, GLSVListener listener) {
		super(context, listener);
	}

	@Override
	public void addOverlays(final File[] files) {
		// photos added once the surface is laid out load at once; the first ones load with the surface
		final boolean loadNow = isSurfaceChanged;
		queueEvent(new Runnable() {
			@Override
			public void run() {
				for (File file : files) {
					int textureId = nextPhotoTextureId();
					if (textureId < 0) {
						break;
					}
					PartFOverlay overlay = new PartFOverlay(file.getAbsolutePath(), (int) surWidth, (int) surHeight,
							textureId);
					photoTextureIds.put(overlay, textureId);
					overlays.add(overlay);
					if (loadNow) {
						overlay.load();
					}
				}
				requestRender();
			}
		});
	}

	// the lowest free unit after the reserved ones, or -1 when all are taken
	private int nextPhotoTextureId() {
		photoTextureIds.keySet().retainAll(overlays);
		for (int id = startTextureId; id < maxNumOfText; id++) {
			if (!photoTextureIds.containsValue(id)) {
				return id;
			}
		}
		return -1;
	}

	@Override
	protected void drawFrame() {
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		surfaceBgOverlay.draw();
		if (bgFrameOverlay.getImageWidth() > 0) {
			bgFrameOverlay.draw();
		}
		for (Overlay overlay : overlays) {
			overlay.draw();
		}
		if (!requestToCapture && selectedOverlay instanceof PartFOverlay) {
			selectionOverlay.setDisplayWidth(surWidth);
			selectionOverlay.setDisplayHeight(surHeight);
			selectionOverlay.setCenterX(selectedOverlay.getCenterX());
			selectionOverlay.setCenterY(selectedOverlay.getCenterY());
			selectionOverlay.setScaleX(selectedOverlay.getScaleX());
			selectionOverlay.setScaleY(selectedOverlay.getScaleY());
			selectionOverlay.setAngle(selectedOverlay.getAngle());
			selectionOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
			selectionOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
			selectionOverlay.setImageWidth(selectedOverlay.getImageWidth());
			selectionOverlay.setImageHeight(selectedOverlay.getImageHeight());
			selectionOverlay.setBorderThickness(10f);
			selectionOverlay.draw();
		}

		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		fboToScreenOverlay.draw();
	}

	private void loadBgFrame() {
		if (surWidth > 0 && bgFrameOverlay.getImagePath() != null) {
			bgFrameOverlay.updateWH((int) surWidth, (int) surHeight);
			bgFrameOverlay.load();
			requestRender();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		loadBgFrame();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int[] units = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, units, 0);
		int bgFrameTextureId;
		// text 7 and sticker 8 when there are more than 8 units; photos after the reserved units
		if (units[0] > 8) {
			fboTextureId = 9;
			bgFrameTextureId = 10;
			startTextureId = 11;
		} else {
			fboTextureId = 2;
			bgFrameTextureId = 3;
			startTextureId = 4;
		}
		String bgFramePath = bgFrameOverlay == null ? null : bgFrameOverlay.getImagePath();
		bgFrameOverlay = new FBOOverlay(bgFramePath, Overlay.IMAGE_FROM_ASSET, 0, 0, bgFrameTextureId,
				Overlay.DRAW_MODE_FULL);
		selectionOverlay = new FBOBgOverlay();
		super.onSurfaceCreated(gl, config);
	}

	/** The background frame (the first operation's texture), drawn over the background colour or pattern */
	public void setBgOperation(final IOperation[] ops) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				String[] paths = ops == null || ops.length == 0 ? null : ops[0].getTexturePaths();
				bgFrameOverlay.setImagePath(paths == null ? null : paths[0]);
				bgFrameOverlay.setImageWidth(0);
				loadBgFrame();
			}
		});
	}
}
