/*
 * Loads a collage picture onto the plain OpenGLOverlay with no random placement. load decodes the
 * image from a file or an asset and passes it to OpenGLUtils.loadTexture for unit GL_TEXTURE0 +
 * textureId. It then recycles the bitmap and calls computeRatio and initPos. Rotation is off, and
 * bgColor and curIndex are only stored for callers.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class PartSOverlay extends OpenGLOverlay {
	private int bgColor = Color.GRAY;
	private int curIndex;

	public PartSOverlay(String path, int id, int movieId, int extraKey) {
		super(path, 0, id, movieId, extraKey, 1);
		enableRotate = false;
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getCurIndex() {
		return curIndex;
	}

	public boolean imageAttached() {
		return imagePath != null;
	}

	@Override
	public void load() {
		if (imagePath != null && !"".equals(imagePath)) {
			Bitmap bitmap = null;
			if (imgSrc == 0) {
				// The cast comes before the halving, so a width of 1081.0 becomes 540. An imgSrc
				// other than 0 or 1 loads nothing, but the ratios are still recomputed.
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

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setCurIndex(int index) {
		this.curIndex = index;
	}
}
