/*
 * Shows an image in a frame where one finger pans it and two fingers pinch-zoom it, all through
 * the image matrix held in mMatrix. setFrame computes a cover scale when layout runs and keeps it
 * as the floor mMinScale. Touch steps post translations or scales onto the matrix and then call
 * cutting, which pulls the image back so it keeps covering the frame, or centres it on an axis
 * where it is smaller. onDraw can clip the picture to a mask bitmap or to rounded corners through
 * an offscreen layer. Touch is ignored until setImageBitmap gets a non-null bitmap, and a new
 * bitmap makes the next layout refit it.
 */
package com.weldero.photo.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldero.photo.collage.WorkSpace;

public class CustomImageView extends ImageView implements View.OnTouchListener {

    private int mWidth;
    private int mHeight;
    /**
     * Cap on the matrix scale; zoomTo applies it only when zooming in.
     */
    private float MAX_SCALE = 100;

    private int mIntrinsicWidth;
    private int mIntrinsicHeight;

    /**
     * Cover scale from setFrame; zoomTo never lets the scale fall below it.
     */
    private float mMinScale;
    private Matrix mMatrix;
    private final float[] mMatrixValues = new float[9];

    private float mPrevDistance;

    private int mPrevMoveX;
    private int mPrevMoveY;
    /**
     * True from a two-finger down until an up leaves at most one pointer; while true, panning is
     * suppressed.
     */
    private boolean isScaling;

    /**
     * -1 tells setFrame that the current bitmap still needs fitting; setImageBitmap sets it, and
     * once the bitmap is fitted, later layouts keep the user's pan and zoom.
     */
    private float mScale = -1;

    String TAG = "CustomImageView";

    private float mCornerRadius = 0;
    private Bitmap maskBitmap = null;
    private Boolean isTouching = true;
    /**
     * True only after a non-null bitmap; while false, touch is ignored and each layout refits.
     */
    private Boolean isSettedImage = false;
    private Boolean isScaled = false;
    public CustomImageView(Context context) {
        super(context);
        initialize();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private float distance(float x0, float x, float y0, float y) {
        float x1 = x0 - x;
        float y1 = y0 - y;
        return (float) Math.sqrt(x1 * x1 + y1 * y1);
    }

    /**
     * Frame diagonal, used to normalise changes in pinch spacing so zoom speed does not depend on
     * view size.
     */
    private float dispDistance() {
        return (float) Math.sqrt(mWidth * mWidth + mHeight * mHeight);
    }

    /**
     * Replaces mMatrix with a new identity matrix, dropping any pan or zoom, and rereads the
     * intrinsic size when a drawable exists.
     */
    private void initialize() {
        setScaleType(ScaleType.MATRIX);
        mMatrix = new Matrix();

        Drawable d = getDrawable();
        if (d != null) {
            mIntrinsicWidth = d.getIntrinsicWidth();
            mIntrinsicHeight = d.getIntrinsicHeight();
        }
    }

    /**
     * Clamps the translation so the scaled image covers the frame on each axis, then centres any
     * axis where it is smaller. Example: frame width 400 and scaled width 600 allow translateX
     * from -200 to 0, so -250 is moved by +50 to -200. With width 300 instead, translateX is
     * forced to 100, then to 0, then shifted by 50, which centres it.
     */
    public void cutting()
    {

        int wid = (int)(mIntrinsicWidth * getScale());
        int hei =  (int)(mIntrinsicHeight * getScale());

        if(getTranslateX() < - (wid - mWidth))
            mMatrix.postTranslate(-(getTranslateX() + wid - mWidth), 0);

        if(getTranslateX() > 0)
            mMatrix.postTranslate(-getTranslateX(), 0);

        if(getTranslateY() < -(hei  - mHeight))
            mMatrix.postTranslate(0, -(getTranslateY() + hei - mHeight));

        if(getTranslateY() > 0)
            mMatrix.postTranslate(0, -getTranslateY());

        if(wid <mWidth)
        {
            mMatrix.postTranslate((mWidth - wid)/2, 0);
        }

        if(hei <mHeight)
        {
            mMatrix.postTranslate( 0,(mHeight - hei)/2);
        }
        setImageMatrix(mMatrix);
    }

    protected float getScale() {
        return getValue(mMatrix, Matrix.MSCALE_X);
    }

    public float getTranslateX() {
        return  getValue(mMatrix, Matrix.MTRANS_X);
    }
    protected float getTranslateY() {
        return getValue(mMatrix, Matrix.MTRANS_Y);
    }
    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    public boolean isScaled() {
        return isScaled;
    }

    /**
     * Toggle: when the scale is more than 0.1 above the minimum it returns to mMinScale, otherwise
     * it asks for MAX_SCALE; zoomTo clamps either request.
     */
    protected void maxZoomTo(int x, int y) {
        if(mMinScale != getScale() && getScale() - mMinScale > (float)0.1) {
            float scale = mMinScale / getScale();
            zoomTo(scale, x, y);
        } else {
            float scale = MAX_SCALE / getScale();
            zoomTo(scale, x, y);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        Drawable d = getDrawable();

        // A mask bitmap takes priority over rounded corners. Both paths draw the shape into an
        // offscreen layer, switch the drawable's own paint to SRC_IN so the image lands only where
        // the shape is opaque, and restore the paint's previous xfermode before the layer is
        // composited.
        if (d instanceof BitmapDrawable && maskBitmap != null) {
            BitmapDrawable bd = (BitmapDrawable)d;
            Paint p = bd.getPaint();
            int state = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            p.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            p.setColor(0xff777777);
            // The mask is stretched over the whole view bounds, whatever its own size.
            canvas.drawBitmap(maskBitmap, new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), rect, p);
            Xfermode xfer = p.getXfermode();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            p.setXfermode(xfer);
            canvas.restoreToCount(state);
        } else if (d instanceof BitmapDrawable && mCornerRadius > 0) {
            BitmapDrawable bd = (BitmapDrawable)d;
            Paint p = bd.getPaint();
            int state = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            p.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            p.setColor(0xff777777);
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, p);
            Xfermode xfer = p.getXfermode();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            p.setXfermode(xfer);
            canvas.restoreToCount(state);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isTouching) {
            processTouchEvent(event);
        }
        return false;
    }

    public void processTouchEvent(MotionEvent event) {
        if(!isSettedImage) {
            return;
        }
        int count = event.getPointerCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // A second finger sets the spacing baseline and latches isScaled, so
                // scaleImageToFitFrame keeps this zoom.
                if (count >= 2) {
                    mPrevDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    isScaling = true;
                    isScaled = true;
                } else {
                    mPrevMoveX = (int)event.getX();
                    mPrevMoveY = (int)event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                if(event.getPointerCount() <= 1) {
                    isScaling = false;
                }
                return;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }
        // down and move events both continue to the zoom/pan step
        if (count >= 2 && isScaling) {
            // Down events also get here but change nothing: a pinch down has dist equal to its
            // baseline, which gives a factor of 1, and a single down has just stored its position,
            // so the pan offset is zero.
            float dist = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
            // The change in spacing is divided by the diagonal, then 1 is added and the result is
            // squared. Example: with diagonal 500 and fingers moving from 100 to 150 apart, 50/500
            // = 0.1, and 1.1 squared is 1.21; pinching in gives a factor below 1.
            float delta_scale = (dist - mPrevDistance) / dispDistance();
            mPrevDistance = dist;
            delta_scale += 1;
            zoomTo(delta_scale * delta_scale, mWidth / 2, mHeight / 2);
            isScaled = true;
            cutting();
        } else if(!isScaling){
            // Offsets are previous minus current, so translating by their negation moves the image
            // with the finger.
            int mx = mPrevMoveX - (int)event.getX();
            int my = mPrevMoveY - (int)event.getY();
            mPrevMoveX = (int)event.getX();
            mPrevMoveY = (int)event.getY();
            mMatrix.postTranslate(-mx, -my);
            cutting();
        }
    }
    /**
     * A factor of 1 matters only when the scale is below mMinScale; in that case zoomTo1 raises it
     * to that minimum.
     */
    public void scaleImageToFitFrame() {
        if (!isScaled) {
            zoomTo1(1, mWidth / 2, mHeight / 2);
        }
    }

    public void setCornerRadius(float r) {
        mCornerRadius = r;
        invalidate();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        mWidth = r - l;
        mHeight = b - t;

        // Without a user image, every layout refits the image and discards any matrix changes.
        if (isSettedImage == false) {
            mMatrix.reset();

            // Cover scale: fit the width first, and fit the height instead if the width fit leaves
            // the height short. Example: a 400 by 300 frame and an 800 by 800 image give 0.5, and
            // 0.5 times 800 = 400 is not below 300, so 0.5 is kept.
            mScale = (float)mWidth / (float)mIntrinsicWidth;
            int mPaddingTop = 0;
            int mPaddingLeft = 0;
            if (mScale * mIntrinsicHeight < mHeight) {
                mScale = (float)mHeight / (float)mIntrinsicHeight;
                mMatrix.postScale(mScale, mScale);
                mPaddingLeft = (r - mWidth) / 2;
            } else {
                mMatrix.postScale(mScale, mScale);
                mPaddingTop = (b - mHeight) / 2;
            }
            mMatrix.postTranslate(mPaddingLeft, mPaddingTop);
            setImageMatrix(mMatrix);
            mMinScale = mScale;
            // zoomTo multiplies the current scale by mScale. A product under mMinScale is clamped
            // back, so 0.5 times 0.5 = 0.25 gives a factor of 1 and the scale stays at 0.5.
            zoomTo(mScale, mWidth / 2, mHeight / 2);
            cutting();
        } else {
            // Already fitted: only the minimum is refreshed, so the user's pan and zoom survive
            // the relayout.
            if(mScale >= 0) {
                mMinScale = (float)mWidth / (float)mIntrinsicWidth;
                if (mMinScale * mIntrinsicHeight < mHeight) {
                    mMinScale = (float)mHeight / (float)mIntrinsicHeight;
                }
            } else {
                // First layout after setImageBitmap: the fit is rebuilt, zoomTo with 1 only
                // enforces the minimum, and cutting aligns the edges.
                mMatrix.reset();

                mScale = (float)mWidth / (float)mIntrinsicWidth;
                int mPaddingTop = 0;
                int mPaddingLeft = 0;
                if (mScale * mIntrinsicHeight < mHeight) {
                    mScale = (float)mHeight / (float)mIntrinsicHeight;
                    mMatrix.postScale(mScale, mScale);
                    mPaddingLeft = (r - mWidth) / 2;
                } else {
                    mMatrix.postScale(mScale, mScale);
                    mPaddingTop = (b - mHeight) / 2;
                }
                mMatrix.postTranslate(mPaddingLeft, mPaddingTop);
                setImageMatrix(mMatrix);
                mMinScale = mScale;
                zoomTo(1, mWidth / 2, mHeight / 2);
                cutting();
            }
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap shows the shared placeholder and keeps touch disabled.
        isSettedImage = true;
        if(bm == null) {
            isSettedImage = false;
            bm = WorkSpace.bitmapAddImage;
        }
        super.setImageBitmap(bm);
        // Resetting mScale and reinitialising make the next setFrame refit the new bitmap from a
        // fresh matrix.
        mScale = -1;
        initialize();
    }

    public void setIsTouching(Boolean touching) {
        isTouching = touching;
    }

    public void setMaskBitmap(Bitmap bm) {
        maskBitmap = bm;
        initialize();
    }

    public void setScaled(boolean scaled) {
        isScaled = scaled;
    }

    /**
     * Clamps the factor so the new scale is at least mMinScale and, only when zooming in, at most
     * MAX_SCALE. It then scales about the view centre and shifts by the focal point's offset from
     * the centre times the factor. Example: scale 2, minimum 1 and factor 0.3 give 0.6, so the
     * factor becomes 0.5.
     */
    public void zoomTo(float scale, int x, int y) {

        float s = getScale();
        if(s * scale < mMinScale) {
            scale = mMinScale / s;
        }

        if(scale >= 1.0 &&s * scale > MAX_SCALE) {
            scale = MAX_SCALE / s;
        }

        mMatrix.postScale(scale, scale);
        // postScale works about the origin, which moves the centre W/2 to W*scale/2; subtracting
        // (W*scale - W)/2 puts it back, and the same holds for height.
        mMatrix.postTranslate(-((float)mWidth * scale - mWidth)/2, -((float)mHeight * scale - mHeight)/2);
        mMatrix.postTranslate(- (x - mWidth / 2) * scale, 0);
        mMatrix.postTranslate(0, - (y - mHeight / 2) * scale);

        setImageMatrix(mMatrix);
    }

    /**
     * Uses the same clamping as zoomTo but scales about the view origin, without the centre
     * compensation.
     */
    public void zoomTo1(float scale, int x, int y) {

        float s = getScale();
        if(s * scale < mMinScale) {
            scale = mMinScale / s;
        }

        if(scale >= 1.0 &&s * scale > MAX_SCALE) {
            scale = MAX_SCALE / s;
        }

        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(- (x - mWidth / 2) * scale, 0);
        mMatrix.postTranslate(0, - (y - mHeight / 2) * scale);

        setImageMatrix(mMatrix);
    }
}
