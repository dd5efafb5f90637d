package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.CollageCameraSOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Curve collage camera: the parts of a curve layout are cut out through the stencil buffer; each capture
 * keeps the current part (as a texture shown in place of the live preview) and goes on to the next, the
 * last one hands the whole collage on.
 */
public class CollageCameraSGLSV extends CameraGLSV {
	private static final int STENCIL_TEXTURE_ID = 7;

	private CollageCameraSOverlay cameraOverlay;
	private StencilOverlay stencilOverlay;
	private BackgroundOverlay surfaceBgOverlay;
	private ICurve curCurve;
	private boolean isCollageDrawn;
	private int curIndex;
	private int firstPartTextureId;

	public CollageCameraSGLSV(Context context, GLSVListener glsvListener) {
		super(context, glsvListener);
	}

	@Override
	protected void captureImage() {
		if (requestToCapture && curCurve != null) {
			Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
			requestToCapture = false;
			if (curIndex < curCurve.getPartCount() - 1) {
				// the part stays as it is now; the stencil shows it only inside its own shape
				OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + firstPartTextureId + curIndex, bitmap);
				bitmap.recycle();
				curIndex++;
				listener.onImageReady(null);
			} else {
				listener.onImageReady(bitmap);
			}
		}
	}

	// draws the parts into an alpha bitmap, one level a part, that the stencil pass reads
	private void drawCollage() {
		int width = (int) surWidth;
		int height = (int) surHeight;
		if (curCurve == null || width == 0 || height == 0) {
			return;
		}
		Bitmap collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		curCurve.setBorderWidth(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f));
		curCurve.initPaths(width, height);
		curCurve.drawPaths(new Canvas(collageBitmap));
		stencilOverlay.updateWH(width, height);
		stencilOverlay.updateBitmap(collageBitmap);
		stencilOverlay.load();
		isCollageDrawn = true;
		requestRender();
	}

	@Override
	protected void drawFrame() {
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		surface.updateTexImage();
		computeFillRatio();
		surfaceBgOverlay.draw();
		if (!isCollageDrawn) {
			return;
		}
		int partCount = curCurve.getPartCount();

		// write each part's number into the stencil buffer
		GLES20.glEnable(GLES20.GL_STENCIL_TEST);
		GLES20.glClearStencil(0);
		GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
		GLES20.glColorMask(false, false, false, false);
		for (int i = 1; i <= partCount; i++) {
			GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xffffffff);
			GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
			stencilOverlay.setIValue(1.0f * i / 256);
			stencilOverlay.draw();
		}
		GLES20.glColorMask(true, true, true, true);

		// parts taken show their capture, the current one the camera, the next ones a grey camera
		cameraOverlay.setSX(shiftX);
		cameraOverlay.setSY(shiftY);
		cameraOverlay.setFW(fillWidth);
		cameraOverlay.setFH(fillHeight);
		for (int i = 0; i < partCount; i++) {
			GLES20.glStencilFunc(GLES20.GL_EQUAL, i + 1, 0xffffffff);
			GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
			cameraOverlay.setSplitMode(i - curIndex);
			cameraOverlay.setInputImageTextureSplit(firstPartTextureId + i);
			cameraOverlay.draw();
		}
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);
	}

	@Override
	public void onSurfaceChanged(GL10 gl10, int width, int height) {
		super.onSurfaceChanged(gl10, width, height);
		drawCollage();
	}

	@Override
	public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
		surfaceBgOverlay = new BackgroundOverlay();
		stencilOverlay = new StencilOverlay(STENCIL_TEXTURE_ID);
		cameraOverlay = new CollageCameraSOverlay();
		curOverlay = cameraOverlay;
		isCollageDrawn = false;
		super.onSurfaceCreated(gl10, eglConfig);
		// captured parts go after the effects' units, or after the image's when effects are off
		firstPartTextureId = maxNumOfText > 8 ? STENCIL_TEXTURE_ID + 1 : 2;
	}

	public void resetIndex() {
		curIndex = 0;
	}

	public void setCollage(final ICurve collage) {
		curCurve = collage;
		curIndex = 0;
		queueEvent(new Runnable() {
			@Override
			public void run() {
				drawCollage();
			}
		});
	}

	// The top byte selects the mode: 0 for a plain color, 1 for a pattern index in the low 24 bits.
	public void updateBackground(final int value) {
		if (surfaceBgOverlay != null) {
			if (((value >> 24) & 0xFF) == 0) {
				surfaceBgOverlay.setColor(value);
				requestRender();
			} else {
				queueEvent(new Runnable() {
					@Override
					public void run() {
						surfaceBgOverlay.setOperations(new IOperation[] { (IOperation) patterns.get(value & 0xFFFFFF) });
						requestRender();
					}
				});
			}
		}
	}

	public void updateBorderWidth() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				drawCollage();
			}
		});
	}
}
