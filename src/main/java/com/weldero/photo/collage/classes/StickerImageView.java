/*
 * A sticker layer that can be dragged, scaled, rotated and deleted by touch: it paints a picture,
 * or a line of text over a background bitmap, and while active adds a frame, a scale/rotate handle
 * at the bottom-right and a delete handle at the top-left. Each constructor, or
 * onBitmapLoadedSuccess for a URL, sets defaults, loads bitmaps through ImageLoader and sizes the
 * layout to fit WorkSpace.width by WorkSpace.height plus margins. onTouchEvent picks a mode on
 * touch-down and routes later events to moveTo or scaleAndRotateTo, which change position, scale
 * and rotation, not layout size.
 */
package com.weldero.photo.collage.classes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.StickerFragment;
import com.weldero.photo.collage.WorkSpace;
import com.weldero.photo.collage.myinterface.UrlToBitmapListener;
import com.weldero.photo.collage.util.UrlToBitmap;

import it.sephiroth.android.library.tooltip.TooltipOverlayDrawable;

public class StickerImageView extends RelativeLayout implements View.OnTouchListener, UrlToBitmapListener {

    /**
     * Values of stickerType; onDraw paints a bitmap only for the image and text types, so a NONE
     * sticker shows at most its frame and handles.
     */
    public static final int STICKER_IMAGE = 0;
    public static final int STICKER_TEXT = 1;
    public static final int STICKER_NONE = -1;
    public ProgressDialog progressDialogForUriToBitmap;
    public int stickerType;
    String text;
    /**
     * Sticker opacity from 0 to 1, applied to the bitmap paint in onDraw.
     */
    float alpha;
    Typeface typeface;
    int textColor;
    int shadowColor;
    float shadowSize;
    float textAlpha;
    float shadowAlpha;
    boolean _isResponse;
    boolean _isActive;
    /**
     * margin is the padding in pixels between the view edge and the drawn bitmap; controlSize is
     * the on-screen side of each handle square.
     */
    int margin;
    int controlSize;
    /**
     * Intended layout size including both margins; onDraw compares it with the actual size to
     * detect a stale layout.
     */
    public int myWidth, myHeight;
    /**
     * Touch mode chosen on touch-down: 0 drags, 1 scales and rotates from the bottom-right handle,
     * 2 arms a delete from the top-left handle.
     */
    private int touchIn;
    /**
     * Local touch coordinates at touch-down; moveTo and scaleAndRotateTo measure from here and
     * never update them.
     */
    private float mPrevMoveX;
    private float mPrevMoveY;
    /**
     * Target X/Y of the view in parent coordinates, accumulated by moveTo.
     */
    private float mFirstX;
    private float mFirstY;
    private int fontNum;
    private int textBackground;
    /**
     * Current scale, mirrored into scaleX and scaleY; handle sizes are divided by it so they keep
     * their size on screen.
     */
    private float mscale;
    Bitmap bsticker;
    Bitmap bcontrol;
    Bitmap bdelete;
    GestureDetector mDetector;

    /**
     * Sets defaults only: no bitmaps are loaded and the type stays STICKER_NONE.
     */
    public StickerImageView(Context context) {
        super(context);
        stickerType = STICKER_NONE;
        alpha = 1;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        _isResponse = true;
        _isActive = true;
        // Example: screenWidth 1080 gives margin 25*1080/480 = 56 after integer division, and
        // controlSize min(100, 112) = 100.
        margin = 25 * WorkSpace.screenWidth / 480;
        controlSize = Math.min(100, 50 * WorkSpace.screenWidth / 480);
        touchIn = 0;
        mPrevMoveX = 0;
        mPrevMoveY = 0;
        mFirstX = 0;
        mFirstY = 0;
        fontNum = 0;
        textBackground = 0;
        mscale = 1;
        mDetector = null;
    }

    /*
        constructor for text sticker
     */
    public StickerImageView(Context context, String text, int groundNum) {
        super(context);
        stickerType = STICKER_NONE;
        alpha = 1;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        _isResponse = true;
        _isActive = true;
        margin = 25 * WorkSpace.screenWidth / 480;
        controlSize = Math.min(100, 50 * WorkSpace.screenWidth / 480);
        touchIn = 0;
        mPrevMoveX = 0;
        mPrevMoveY = 0;
        mFirstX = 0;
        mFirstY = 0;
        fontNum = 0;
        textBackground = 0;
        mscale = 1;
        mDetector = null;
        stickerType = STICKER_TEXT;
        // The background is chosen by groundNum and stretched to the text area in onDraw; 200x200
        // is only the decode target.
        String filename = "images/ground/ground_" + groundNum + ".png";
        bsticker = ImageLoader.getInstance().loadImageSync("assets://"+filename, new ImageSize(200,200));

        bcontrol = ImageLoader.getInstance().loadImageSync("drawable://"
                + R.drawable.action_button_search, new ImageSize(50, 50));

        bdelete = ImageLoader.getInstance().loadImageSync("drawable://"
                + R.drawable.remove_button_search, new ImageSize(50, 50));

        // ViewGroups skip onDraw by default; this re-enables it so the sticker is painted.
        setWillNotDraw(false);

        // setText sizes the view from the measured text width, so it runs after the typeface
        // default is set.
        setText(text);
        // Only double taps act: they make this sticker WorkSpace.currentStickerImageView and call
        // openTextFragment on the first non-null activity of the four, checked in order.
        mDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {



                return super.onSingleTapConfirmed(e);

            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                WorkSpace.currentStickerImageView=StickerImageView.this;
                if (WorkSpace.mainActivity!=null){WorkSpace.mainActivity.openTextFragment();}
                    else if (WorkSpace.blenderMainActivity!=null){WorkSpace.blenderMainActivity.openTextFragment();}
                    else if (WorkSpace.overlayMainActivity!=null){WorkSpace.overlayMainActivity.openTextFragment();}
                        else if (WorkSpace.nameOnCakeActivity!=null){WorkSpace.nameOnCakeActivity.openTextFragment();}

                return super.onDoubleTap(e);
            }
        });
    }

    /*
        constructor for sticker images
     */
    public StickerImageView(Context context, int type, int sticker) {
        super(context);
        stickerType = STICKER_NONE;
        alpha = 1;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        _isResponse = true;
        _isActive = true;
        margin = 25 * WorkSpace.screenWidth / 480;
        controlSize = Math.min(100, 50 * WorkSpace.screenWidth / 480);
        touchIn = 0;
        mPrevMoveX = 0;
        mPrevMoveY = 0;
        mFirstX = 0;
        mFirstY = 0;
        fontNum = 0;
        textBackground = 0;
        mscale = 1;
        mDetector = null;
        stickerType = STICKER_IMAGE;
        // Example: type 3, sticker 7 gives images/stickers/s3/7.png.
        String filename = "images/stickers/"+"s"+type+"/"+sticker+".png";
       try {
           bsticker = ImageLoader.getInstance().loadImageSync("assets://" + filename, new ImageSize(WorkSpace.screenWidth,WorkSpace.screenWidth));

           bcontrol = ImageLoader.getInstance().loadImageSync("drawable://"
                   + R.drawable.action_button_search, new ImageSize(50, 50));

           bdelete = ImageLoader.getInstance().loadImageSync("drawable://"
                   + R.drawable.remove_button_search, new ImageSize(50, 50));
           float width = bsticker.getWidth();
           float height = bsticker.getHeight();
           // Fits the bitmap into the workspace keeping its aspect: a 500x250 bitmap in a 1000x800
           // workspace gives sc = min(2, 3.2) = 2 and a 1000x500 drawing area.
           float sc = Math.min(WorkSpace.width / width, WorkSpace.height / height);

           myWidth = (int) (width * sc) + margin * 2;
           myHeight = (int) (height * sc) + margin * 2;

           RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(myWidth, myHeight);
           params.addRule(CENTER_IN_PARENT);
           setLayoutParams(params);

           // The layout keeps the fitted size; only the view's scale is halved, so it first
           // appears at half size.
           mscale = .5f;

           setWillNotDraw(false);
           mFirstX = getLeft();
           mFirstY = getTop();
           setScaleX(mscale);
           setScaleY(mscale);

       }catch (Exception e){
           // If loading or sizing throws, for example a null bitmap reaching getWidth, the sticker
           // keeps no picture and onDraw skips drawing it.
           bsticker = null;
           e.printStackTrace();
       }
    }


    /*
    * Sticker from url; the view state is set up once the bitmap has arrived
    * */
    public StickerImageView(Activity context, String url) {
        super(context);
        // Fields are initialized only in onBitmapLoadedSuccess, once UrlToBitmap reports back
        // through this listener.
        UrlToBitmap uriToBitmap = new UrlToBitmap();
        uriToBitmap.convertToBitmap(context, url, progressDialogForUriToBitmap, "Sticker is loading...", this);
    }

    public int getFontNum() {
        return fontNum;
    }

    public float getMyAlpha() {
        return alpha;
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public String getText() {
        return text;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public int getTextBackground() {
        return textBackground;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isActive() {
        return _isActive;
    }

    /**
     * Converts the touch offset from touch-down, taken in the view's own scaled and rotated frame,
     * into a parent-space shift: multiply by mscale, then rotate by the view's rotation. mPrevMove
     * is not updated because the view follows the finger, so each event's offset is only the
     * motion since the last one. Example: mscale 0.5, rotation 90, local offset (10, 0) gives (5,
     * 0) rotated to (0, 5), moving the view 5 pixels down.
     */
    void moveTo(float x, float y) {
        float dx = (x - mPrevMoveX) * mscale;
        float dy = (y - mPrevMoveY) * mscale;
        float cos = (float) Math.cos(getRotation() * Math.PI / 180);
        float sin = (float) Math.sin(getRotation() * Math.PI / 180);
        mFirstX += cos * dx - sin * dy;
        mFirstY += sin * dx + cos * dy;
        setX(mFirstX);
        setY(mFirstY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAlpha((int) (255 * alpha));

        float w = getWidth();
        float h = getHeight();

        if (stickerType == STICKER_IMAGE) {
            // When the actual size is not the stored size scaled equally on both axes, resetSize
            // corrects the layout instead of drawing a distorted bitmap in this pass.
            if (w / (float) myWidth == h / (float) myHeight) {
                if (bsticker != null) {
                    canvas.drawBitmap(
                            bsticker,
                            new Rect(0, 0, bsticker.getWidth(), bsticker
                                    .getHeight()),
                            new RectF(margin, margin, w - margin,
                                    h - margin), paint);
                }
            }else {
                resetSize();
            }
        }
        else if (stickerType == STICKER_TEXT) {
            if (bsticker != null) {
                canvas.drawBitmap(
                        bsticker,
                        new Rect(0, 0, bsticker.getWidth(), bsticker
                                .getHeight()),
                        new RectF(margin, margin, w - margin,
                                h - margin), paint);
            }
            // Text size is 60% of the inner height, e.g. inner height 250 gives 150; with center
            // alignment the text sits at 45% of the width, baseline at two thirds of the height
            // minus half a margin.
            float tx = 0.6f * (getHeight() - margin*2);
            paint.setTypeface(typeface);
            paint.setTextSize(tx);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            paint.setTextAlign(Paint.Align.CENTER);
            if (text != null && text.length() > 0) {
                // The shadow is the same text drawn first, shifted up and left by 8 pixels per
                // shadowSize unit, so the main text paints over it.
                if (shadowSize != 0) {
                    paint.setColor(shadowColor);
                    paint.setAlpha((int) (255 * shadowAlpha));
                    canvas.drawText(text, w / 2 * .9f - shadowSize * 8, 2
                            * h / 3 - margin / 2 - shadowSize * 8, paint);
                }
                paint.setColor(textColor);
                paint.setAlpha((int) (255 * textAlpha));

                canvas.drawText(text, w / 2 * .9f, 2
                        * h / 3 - margin / 2, paint);

            }
        }

        // Frame and handles are drawn fully opaque whatever the sticker opacity.
        paint.setAlpha(255);
        if (_isActive) {
            paint.setColor(0xff4c4c4c);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRoundRect(new RectF(margin, margin, w - margin, h
                    - margin), 5, 5, paint);
            // Fallback when ImageLoader returned no handle bitmap: a bundled drawable is decoded
            // once and kept.
            if (bcontrol == null)
            {
                bcontrol = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_control_button);
                Log.e(TooltipOverlayDrawable.TAG, "onDraw: StickerImageView::LineNo-364 bcontrol was null");
            }
            if (bdelete == null)
            {
                bdelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_delete_button);
                Log.e(TooltipOverlayDrawable.TAG, "onDraw: StickerImageView::LineNo-368 bdelete was null");
            }

            // Handles are controlSize/mscale local pixels wide so they appear controlSize wide
            // after scaling: controlSize 100 at mscale 0.5 gives 200 local, 100 on screen. The
            // same squares are the hit areas in onTouchEvent.
            if (bcontrol != null)
                canvas.drawBitmap(bcontrol, new Rect(0, 0, bcontrol.getWidth(),
                        bcontrol.getHeight()), new RectF(w - controlSize / mscale,
                        h - controlSize / mscale, w,h), paint);

            if (bdelete != null)
                canvas.drawBitmap(bdelete, new Rect(0, 0, bdelete.getWidth(),
                        bdelete.getHeight()), new RectF(0, 0, controlSize / mscale,
                        controlSize / mscale), paint);
        }
    }

    /**
     * Goes to the superclass handler, not the override below, so drag, scale and delete handling
     * are bypassed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOnce = false;

        // With _isResponse false the method returns false and the event is not consumed.
        if (_isResponse) {
            isOnce = true;
            if (mDetector != null) {
                // Events the gesture detector reports as handled are consumed without reaching the
                // drag logic.
                if (mDetector.onTouchEvent(event)) {
                    return true;
                }
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261://FIXME: fix the magic number
                    // Runs before setActive(true) below, so this sticker ends touch-down marked
                    // active whatever the reset changes.
                    WorkSpace.resetAllStickerActive();
                    // Hit test in local, unscaled coordinates; the top-left delete square is
                    // checked before the bottom-right handle.
                    if (event.getX() < controlSize / mscale
                            && event.getY() < controlSize / mscale) {
                        touchIn = 2;
                    } else if (event.getX() > getWidth() - controlSize / mscale
                            && event.getY() > getHeight() - controlSize / mscale) {
                        touchIn = 1;
                    } else {
                        touchIn = 0;
                    }
                    // Anchors the accumulated position at the current one, so the moveTo call
                    // below has zero offset.
                    mFirstX = getX();
                    mFirstY = getY();
                    mPrevMoveX = x;
                    mPrevMoveY = y;
                    // The opacity slider is synced to this sticker only when it is inactive at
                    // this point.
                    if(!_isActive && WorkSpace.currentView instanceof StickerFragment) {
                        ((StickerFragment) WorkSpace.currentView).setOpacitySeekBar(alpha);
                    }
                    setActive(true);
                    if (touchIn == 0)
                        moveTo(x, y);
                    else if (touchIn == 1) {
                        scaleAndRotateTo(x, y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchIn == 0) {
                        moveTo(x, y);
                    } else if (touchIn == 1) {
                        scaleAndRotateTo(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case 262://FIXME: fix the magic number
                    // On release the last offset is applied; in delete mode the sticker is removed
                    // only if the finger is still inside the top-left square, so sliding off
                    // cancels the delete.
                    if (touchIn == 0) {
                        moveTo(x, y);
                    } else if (touchIn == 1) {
                        scaleAndRotateTo(x, y);
                    } else if (touchIn == 2 && event.getX() < controlSize / mscale
                            && event.getY() < controlSize / mscale) {

                        ((ViewGroup) getParent()).removeView(this);
                    }
            }
        }
        return isOnce;
    }

    /**
     * Shrinks the stored size by the smaller ratio of actual to stored size and requests it as the
     * new layout, without the centering rule. Example: stored 600x400, actual 300x300 gives sc =
     * min(0.5, 0.75) = 0.5 and 300x200.
     */
    void resetSize()
    {
        float w = getWidth();
        float h = getHeight();
        float sc = Math.min(w/(float)myWidth, h/(float)myHeight);
        myWidth = (int)(myWidth*sc);
        myHeight = (int)(myHeight*sc);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(myWidth,myHeight);
        setLayoutParams(params);
    }

    /**
     * Undoes user transforms: scale 1, rotation 0, position back to the layout's left and top.
     */
    public void resetView(){
        mscale = 1;
        mFirstX = getLeft();
        mFirstY = getTop();
        setScaleX(mscale);
        setScaleY(mscale);
        setX(mFirstX);
        setY(mFirstY);
        setRotation(0);
    }

    /**
     * Compares the vector from the center to the touch-down point with the vector to the current
     * point: the length ratio multiplies the current scale and the angle difference is added to
     * the rotation. Because the view turns and grows under the finger, each comparison stays
     * incremental. Example: distance 100 at touch-down and 120 now, at scale 0.5, gives 0.6.
     */
    void scaleAndRotateTo(float x, float y) {
        // Integer division drops a half pixel, e.g. myWidth 301 gives 150.
        float cx = myWidth / 2;
        float cy = myHeight / 2;
        double angle1 = Math.atan2((double) (mPrevMoveY - cy), (double) (mPrevMoveX - cx));
        double angle2 = Math.atan2((double) (y - cy), (double) (x - cx));
        float len1 = (float) Math.sqrt(((mPrevMoveX - cx) * (mPrevMoveX - cx))
                + ((mPrevMoveY - cy) * (mPrevMoveY - cy)));
        float len2 = (float) Math.sqrt(((x - cx) * (x - cx))
                + ((y - cy) * (y - cy)));
        // A touch-down exactly at the center would divide by zero, so nothing changes then.
        if (len1 != 0) {
            mscale = getScaleX() * len2 / len1;
            mscale = Math.min(1.1f, Math.max(mscale, .01f));
            setScaleX(mscale);
            setScaleY(mscale);
            setRotation((float) (getRotation() + ((angle2 - angle1) * 180) / Math.PI));
            invalidate();
        }
    }

    /**
     * Activating also raises the view to the top of WorkSpace.layerStickers; either way the redraw
     * shows or hides the frame and handles.
     */
    public void setActive(boolean isActive) {
        this._isActive = isActive;

        if (this._isActive)
            WorkSpace.layerStickers.bringChildToFront(this);
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    @Override
    public void setAlpha(float alpha) {
        // View.setAlpha is not called: opacity is stored and applied only to the bitmap paint in
        // onDraw.
        this.alpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    /**
     * Index 0 means the bold system font; others load fonts/ plus WorkSpace.fontNames[i] from
     * assets. setText then re-measures, since the width depends on the typeface.
     */
    public void setFont(int i) {
        fontNum = i;
        if (fontNum == 0)
            typeface = Typeface.create("System", Typeface.BOLD);
        else
            typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/" + WorkSpace.fontNames[i]);
        setText(text);

    }

    public void setIsResponse(boolean isResponse) {
        this._isResponse = isResponse;
        // Turning response off also deactivates, hiding the frame and handles.
        if (!isResponse) {
            setActive(false);
        }
    }

    public void setShadowAlpha(float alpha) {
        this.shadowAlpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setShadowSize(float size) {

        this.shadowSize = size;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    /**
     * Measures the text at size 100 and scales that 100-unit-tall box to fit the workspace.
     * Example: width 400 in a 1000x800 workspace gives scale min(2.5, 8) = 2.5, an inner area of
     * 1000x250 plus margins. The layout is re-centered and the stored position reset.
     */
    public void setText(String text) {
        this.text = text;
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(100);
        float width = paint.measureText(text);
        float scale = Math.min(WorkSpace.width / width, WorkSpace.height / 100f);

        myWidth = (int) (width * scale) + margin * 2;
        myHeight = (int) (100 * scale) + margin * 2;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(myWidth, myHeight);
        params.addRule(CENTER_IN_PARENT);
        setLayoutParams(params);
        mFirstX = getLeft();
        mFirstY = getTop();
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setTextAlpha(float alpha) {
        this.textAlpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    /**
     * Replaces only the background bitmap; the view keeps the size setText gave it and onDraw
     * stretches the bitmap to fit.
     */
    public void setTextBackground(int n) {
        textBackground = n;
        String filename = "images/ground/ground_" + (n) + ".png";
        bsticker = ImageLoader.getInstance().loadImageSync("assets://"+filename, new ImageSize(WorkSpace.screenWidth,WorkSpace.screenWidth));

        invalidate(new Rect(0, 0, getWidth(), getHeight()));

    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    @Override
    public void onBitmapLoadedSuccess(Bitmap bitmapFromUrl) {
        bsticker = bitmapFromUrl;
        stickerType = STICKER_NONE;
        alpha = 1;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        _isResponse = true;
        _isActive = true;
        margin = 25 * WorkSpace.screenWidth / 480;
        controlSize = Math.min(100, 50 * WorkSpace.screenWidth / 480);
        touchIn = 0;
        mPrevMoveX = 0;
        mPrevMoveY = 0;
        mFirstX = 0;
        mFirstY = 0;
        fontNum = 0;
        textBackground = 0;
        mscale = 1;
        mDetector = null;
        stickerType = STICKER_IMAGE;

        bcontrol = ImageLoader.getInstance().loadImageSync("drawable://"
                + R.drawable.action_button_search, new ImageSize(50, 50));

        bdelete = ImageLoader.getInstance().loadImageSync("drawable://"
                + R.drawable.remove_button_search, new ImageSize(50, 50));
        float width = bsticker.getWidth();
        float height = bsticker.getHeight();
        float sc = Math.min(WorkSpace.width / width, WorkSpace.height / height);

        myWidth = (int) (width * sc) + margin * 2;
        myHeight = (int) (height * sc) + margin * 2;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(myWidth, myHeight);
        params.addRule(CENTER_IN_PARENT);
        setLayoutParams(params);

        mscale = .5f;

        setWillNotDraw(false);
        mFirstX = getLeft();
        mFirstY = getTop();
        setScaleX(mscale);
        setScaleY(mscale);
    }

    @Override
    public void onBitmapLoadedFailed() {
        bsticker=null;
    }
}
