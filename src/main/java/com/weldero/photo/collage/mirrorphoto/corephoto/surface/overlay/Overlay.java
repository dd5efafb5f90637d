/*
 * Holds the placement state that every overlay shares and turns it into a model matrix. Positions
 * are in display pixels, with the origin at the display center. computeRatio sizes the image
 * against the display by draw mode. setPos checks and stores center, scale and angle along with a
 * hit box, and updateMVMatrix combines them into mTRSMatrix. Subclass load methods set imageWidth
 * and imageHeight, then call computeRatio and then initPos, because setPos reads the sized
 * dimensions.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;

public abstract class Overlay {
    protected static final String TAG = "Overlay";
    public static final int DRAW_MODE_FIT = 0;
    public static final int DRAW_MODE_FULL = 1;
    public static final int DRAW_MODE_ORIGINAL = 2;
    public static final int IMAGE_FROM_FILE = 0;
    public static final int IMAGE_FROM_ASSET = 1;
    public static final int IMAGE_FROM_CAMERA = 2;
    public static final int IMAGE_FROM_OTHERS = 9;
    /**
     * setPos rejects a placement whose left edge is within 80 px of the display's right edge or
     * beyond it, and likewise for each other side.
     */
    protected static final float SCREEN_MARGIN = 80f;
    protected static final float MIN_OVERLAY_SIZE = 80f;

    protected String imagePath;
    protected float maxX;
    protected float maxY;
    protected float minX;
    protected float minY;
    protected float imageWidth;
    protected float imageHeight;
    protected float angle;
    protected float centerX;
    protected float centerY;
    /**
     * Model matrix rebuilt by updateMVMatrix, which uses mTempMatrix and mRotationMatrix as
     * scratch space.
     */
    protected float[] mTRSMatrix = new float[16];
    protected float[] mTempMatrix = new float[16];
    protected float[] mRotationMatrix = new float[16];
    protected float displayWidth;
    protected float displayHeight;
    protected int imgSrc;
    protected int drawMode;
    protected boolean enableTranslate;
    protected boolean enableRotate;
    protected boolean enableScale;
    protected float sY;
    protected float sX;
    protected float fH;
    protected float fW;
    /**
     * Size of the quad relative to the display, set by computeRatio; 1 means the quad spans clip
     * space from -1 to 1 on that axis.
     */
    protected float heightRatio;
    protected float widthRatio;
    protected float scaleY;
    protected float scaleX;
    /**
     * True until initPos first runs, telling it to start from the center with no scaling or
     * rotation.
     */
    protected boolean firstLoad;

    public Overlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int drawMode) {
        this.displayWidth = (float) displayWidth;
        this.displayHeight = (float) displayHeight;
        this.imagePath = imagePath;
        this.imgSrc = imgSrc;
        this.drawMode = drawMode;
        enableTranslate = true;
        enableRotate = true;
        enableScale = true;
        sY = 0.0f;
        sX = 0.0f;
        fH = 1.0f;
        fW = 1.0f;
        heightRatio = 1.0f;
        widthRatio = 1.0f;
        scaleY = 1.0f;
        scaleX = 1.0f;
        this.firstLoad = true;
    }

    public abstract void draw();


    /**
     * Cover mode: scales the image, keeping its aspect, until it fills the display on both axes.
     * With a 1080x1920 display and a 1000x1000 image, 1920/1080 >= 1, so h = 1920 and w = 1920.
     * That gives widthRatio 1.78 and heightRatio 1, and the sides fall outside the display.
     */
    private void computeFillRatio() {
        float w;
        float h;

        if (displayHeight >= displayWidth) {
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                h = displayHeight;
                w = imageWidth * h / imageHeight;
            } else {
                w = displayWidth;
                h = imageHeight * w / imageWidth;
            }
        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                w = displayWidth;
                h = imageHeight * w / imageWidth;
            } else {
                h = displayHeight;
                w = imageWidth * h / imageHeight;
            }
        }

        widthRatio = w / displayWidth;
        heightRatio = h / displayHeight;

        // The image size is replaced by its scaled size in display pixels. The aspect is kept, so
        // a second call gives the same ratios.
        imageWidth = w;
        imageHeight = h;
    }

    /**
     * Fit mode: scales the image, keeping its aspect, until it fits inside the display. A
     * 1080x1920 display and a 1000x1000 image give w = h = 1080, widthRatio 1 and heightRatio
     * 0.5625.
     */
    private void computeFitRatio() {

        float w;
        float h;

        if (displayHeight >= displayWidth) {
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                w = displayWidth;
                h = imageHeight * w / imageWidth;
            } else {
                h = displayHeight;
                w = imageWidth * h / imageHeight;
            }
        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                h = displayHeight;
                w = imageWidth * h / imageHeight;
            } else {
                w = displayWidth;
                h = imageHeight * w / imageWidth;
            }
        }

        widthRatio = w / displayWidth;
        heightRatio = h / displayHeight;

        imageWidth = w;
        imageHeight = h;
    }

    /**
     * Keeps the image's own pixel size, so a 540 px wide image on a 1080 px display gives
     * widthRatio 0.5.
     */
    protected void computeOriginalRatio() {
        widthRatio = imageWidth / displayWidth;
        heightRatio = imageHeight / displayHeight;
    }

    protected void computeRatio() {
        // Until an image size is known the quad spans the display, and any drawMode other than FIT
        // or FULL uses the original size.
        if (imageWidth != 0 && imageHeight != 0) {
            if (drawMode == DRAW_MODE_FIT) {
                computeFitRatio();
            } else if (drawMode == DRAW_MODE_FULL) {
                computeFillRatio();
            } else {
                computeOriginalRatio();
            }
        } else {
            heightRatio = 1.0f;
            widthRatio = 1.0f;
        }
    }

    /**
     * Inclusive test against the box stored by the last accepted setPos.
     */
    public boolean containsPoint(float x, float y) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getDisplayHeight() {
        return displayHeight;
    }

    public float getDisplayWidth() {
        return displayWidth;
    }

    public float getFH() {
        return fH;
    }

    public float getFW() {
        return fW;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getSX() {
        return sX;
    }

    public float getSY() {
        return sY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    protected void initPos() {
        // These defaults are used on first load; later calls reapply the current center and scale,
        // so the hit box follows a new image size or ratio.
        float x = 0f, y = 0f, scaleY = 1f, scaleX = 1f;
        if (firstLoad) {
            firstLoad = false;
            this.angle = 0f;
        } else {
            x = this.centerX;
            y = this.centerY;

            scaleX = this.scaleX;
            scaleY = this.scaleY;
        }

        // The result is ignored. A rejected placement leaves the stored position unchanged, though
        // firstLoad has already been cleared.
        setPos(x, y, scaleX, scaleY, this.angle, 0);
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isEnableScale() {
        return enableScale;
    }

    public boolean isEnableTranslate() {
        return enableTranslate;
    }

    public abstract void load();

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setDisplayHeight(float displayHeight) {
        this.displayHeight = displayHeight;
    }

    public void setDisplayWidth(float displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setEnableTranslate(boolean enableTranslate) {
        this.enableTranslate = enableTranslate;
    }

    public void setFH(float fH) {
        this.fH = fH;
    }

    public void setFW(float fW) {
        this.fW = fW;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    protected boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle, int gestureMode) {
        float imgHScaleW = scaleX * (imageWidth / 2);
        float imgHScaleH = scaleY * (imageHeight / 2);
        float left = centerX - imgHScaleW;
        float top = centerY - imgHScaleH;
        float right = centerX + imgHScaleW;
        float bottom = centerY + imgHScaleH;

        // Take a display 1080 wide and an image 200 wide at scale 1 with centerX 600: left = 500 >
        // 540 - 80 = 460, so the move is rejected and nothing changes.
        if (left > displayWidth / 2 - SCREEN_MARGIN
                || right < SCREEN_MARGIN - displayWidth / 2
                || top > displayHeight / 2 - SCREEN_MARGIN
                || bottom < SCREEN_MARGIN - displayHeight / 2) {
            return false;
        } else {
            this.minX = this.centerX - imgHScaleW;
            this.minY = this.centerY - imgHScaleH;
            this.maxX = this.centerX + imgHScaleW;
            this.maxY = this.centerY + imgHScaleH;
            // 1: update position only, 2: update scale only, otherwise both
            switch (gestureMode) {
                case 1:
                    this.centerX = centerX;
                    this.centerY = centerY;
                    break;
                case 2:
                    this.scaleX = scaleX;
                    this.scaleY = scaleY;
                    break;
                default:
                    this.centerX = centerX;
                    this.centerY = centerY;
                    this.scaleX = scaleX;
                    this.scaleY = scaleY;
                    break;
            }

            // The angle is stored in every gesture mode. An angle whose remainder by 2π is within
            // 0.05 rad of zero snaps to 0, so 0.03 and 6.31 snap, but 6.25 does not, since its
            // remainder is 6.25.
            if (Math.abs(angle % (2 * Math.PI)) <= 0.05) {
                this.angle = 0;
            } else {
                this.angle = angle;
            }
            return true;
        }
    }

    /**
     * If bit 2 of pointerCnt is set, the gesture's separate X and Y scales are used; otherwise the
     * single scale sets both. So pointerCnt 2 or 3 uses getScaleX and getScaleY, while 1 uses
     * getScale.
     */
    public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale, int pointerCnt, int gestureMode) {
        return setPos(newImgPosAndScale.getXOff(),
                newImgPosAndScale.getYOff(),
                (pointerCnt & 2) != 0 ? newImgPosAndScale.getScaleX() : newImgPosAndScale.getScale(),
                (pointerCnt & 2) != 0 ? newImgPosAndScale.getScaleY() : newImgPosAndScale.getScale(),
                newImgPosAndScale.getAngle(),
                gestureMode);
    }

    public void setSX(float sX) {
        this.sX = sX;
    }

    public void setSY(float sY) {
        this.sY = sY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    protected void updateMVMatrix() {
        // Built as translate × rotate × scale, so each vertex is scaled first, then rotated, then
        // moved.
        Matrix.setIdentityM(mTRSMatrix, 0);

        if (enableTranslate) {// Translation
            // Pixels from the display center become clip-space units, so centerX = 270 on a 1080
            // wide display gives 0.5. centerY is negated, so a positive value moves the quad down.
            Matrix.translateM(mTRSMatrix, 0, 2 * centerX / displayWidth, -2 * centerY / displayHeight, 0);
        }

        if (enableRotate) {// Rotation
            // Radians become degrees, and rotating about -z turns a positive angle clockwise with
            // x pointing right and y up.
            Matrix.setRotateM(mRotationMatrix, 0, (float) (180.0f * angle / Math.PI), 0, 0, -1.0f);
            // multiplyMM needs a result array separate from its inputs, so the current matrix is
            // copied first.
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }

        if (enableScale) {// Scale
            // widthRatio stretches the full-clip-space quad to the image's sized width, and scaleX
            // from setPos multiplies on top of it.
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1);
        }
    }

    public abstract void unload();

    public void updateWH(int displayWidth, int displayHeight) {
        // Non-positive sizes are ignored; otherwise the ratios are recomputed, and after the first
        // load initPos keeps the current center and scale.
        if (displayWidth > 0 && displayHeight > 0) {
            this.displayWidth = (float) displayWidth;
            this.displayHeight = (float) displayHeight;
            computeRatio();
            initPos();
        }
    }
}
