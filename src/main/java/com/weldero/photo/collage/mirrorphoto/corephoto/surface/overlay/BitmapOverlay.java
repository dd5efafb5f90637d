package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

/**
 * An overlay whose picture is drawn on the CPU (a text, a sticker) into a texture of its own, shown at its pixel
 * size. Overlays of one kind share a texture unit, so each binds its texture before drawing; a change is drawn
 * again on the next frame.
 */
public abstract class BitmapOverlay extends OpenGLOverlay {

    protected int bgColor;
    private int textureName;
    private boolean changed;

    public BitmapOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, IMAGE_FROM_OTHERS, displayWidth, displayHeight, textureId, DRAW_MODE_ORIGINAL);
    }

    protected abstract Bitmap createBitmap();

    protected void changed() {
        changed = true;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        changed();
    }

    /** A new GL context: the texture name of the old one names nothing here. */
    @Override
    public void initOpenGL() {
        textureName = 0;
        super.initOpenGL();
    }

    @Override
    public void load() {
        // This is cleared before the bitmap is made, so a change set while drawing it is picked up
        // on the next frame.
        changed = false;
        Bitmap bm = createBitmap();
        if (bm != null) {
            // The old texture is deleted only once a new bitmap exists; a null bitmap keeps the
            // old texture and size.
            if (textureName > 0) {
                GLES20.glDeleteTextures(1, new int[]{textureName}, 0);
            }
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
            textureName = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bm);
            // The pixels are in the texture now, so the bitmap is no longer needed.
            bm.recycle();
        }
        computeRatio();
        initPos();
    }

    @Override
    public void draw() {
        if (changed) {
            load();
        }
        // Other overlays of the same kind bind their own texture to this unit, so bind again
        // before every draw.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureName);
        super.draw();
    }
}
