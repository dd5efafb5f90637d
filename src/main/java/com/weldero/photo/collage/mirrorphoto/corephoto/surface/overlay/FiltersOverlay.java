/*
 * Filter image overlay that always reads its image from a file and fills the display. It keeps the
 * id of its uploaded texture, so a later load deletes that texture before uploading a replacement.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class FiltersOverlay extends OpenGLOverlay {
    private int textId;

    public FiltersOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, Overlay.IMAGE_FROM_FILE, displayWidth, displayHeight, textureId, Overlay.DRAW_MODE_FULL);
    }

    @Override
    public void load() {
        Bitmap bm = null;
        if (!"".equals(imagePath)) {
            bm = AppUtils.readFileBitmap(imagePath, (int) displayWidth, (int) displayHeight);
        }
        load(bm);
    }

    public void load(Bitmap bm) {
        // Deletes the texture from the previous load so that reloading does not hold two textures.
        if (textId != 0) {
            int[] t = {textId};
            GLES20.glDeleteTextures(1, t, 0);
        }
        if (bm != null) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();

            // Uploads to unit GL_TEXTURE0 + textureId, and the bitmap is recycled after the upload
            // call.
            textId =  OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bm);
            bm.recycle();
        }

        computeRatio();
        initPos();
    }
}
