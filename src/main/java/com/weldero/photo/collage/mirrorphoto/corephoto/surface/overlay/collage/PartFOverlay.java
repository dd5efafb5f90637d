/*
 * Loads a bitmap from a file or asset into a GL texture unit, then gives the overlay a one-time
 * random placement: a third of the display width, a small random tilt, and a center offset within
 * 80% of each half-dimension.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class PartFOverlay extends FBOOverlay {
	private boolean isComputed;

	public PartFOverlay(String path, int id, int movieId, int extraKey) {
		super(path, 0, id, movieId, extraKey, 2);
	}

	@Override
	protected void computeOriginalRatio() {
		// The flag keeps this random placement fixed across later calls.
		if (!isComputed) {
			widthRatio = imageWidth / displayWidth;
			heightRatio = imageHeight / displayHeight;
			scaleX = displayWidth / 3.0f / imageWidth;
			scaleY = scaleX;
			// The tilt falls in [-0.125, 0.125).
			angle = (float) (0.25 * Math.random() - 0.125);
			// For example, a displayWidth of 1080 gives a centerX in [-432, 432).
			centerX = (float) (displayWidth / 2 * (1.6 * Math.random() - 0.80));
			centerY = (float) (displayHeight / 2 * (1.6 * Math.random() - 0.80));
			isComputed = true;
		}
	}

	@Override
	public void load() {
		if (imagePath != null && !"".equals(imagePath)) {
			Bitmap bitmap = null;
			if (imgSrc == 0) {
				// File images are read against half the display size as bounds.
				bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth / 2, (int) displayHeight / 2);
			} else if (imgSrc == 1) {
				bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
			}
			if (bitmap != null) {
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();
				OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
				bitmap.recycle();
			}
		}
		computeRatio();
		initPos();
	}
}
