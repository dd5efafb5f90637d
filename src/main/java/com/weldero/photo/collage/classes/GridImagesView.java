/*
 * Base view for a photo-collage grid that stacks four full-size child layers (background, shadow,
 * images, border) and leaves grid layout, image placement and hit-testing to subclasses. In the
 * single-tap handler, when WorkSpace.currentView is null, the tap point is mapped to a cell
 * through getImageNumberAtPoint and reported to the hosting context as an
 * OnGridImagesViewListener. Background and border setters read shared tables in WorkSpace and
 * record the chosen index there. getContentBitmap renders the whole layer stack into a bitmap of
 * any requested size.
 */
package com.weldero.photo.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.WorkSpace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GridImagesView extends RelativeLayout implements View.OnTouchListener {

	/**
	 * Codes for what a touch landed on, kept in touchInWhat together with the index in touchInNum;
	 * TOUCH_IN_NONE is the starting state.
	 */
	static final int TOUCH_IN_NONE		= 0;
	static final int TOUCH_IN_VLINE		= 1;
	static final int TOUCH_IN_HLINE		= 2;
	static final int TOUCH_IN_IMAGE		= 3;
	static final int TOUCH_IN_STICKER	= 4;

	/**
	 * Every constructor casts its Context to this interface, so the host context must implement it
	 * or construction throws ClassCastException.
	 */
	public interface OnGridImagesViewListener {
		public void onRequestImage(int num);
		public void onRequestPopupMenu(int num, Point position);
		public void onSelectedSticker(StickerImageView view);
	}

	GestureDetector mDetector;

	Context mContext;
    OnGridImagesViewListener mCallbackListener = null;

    RelativeLayout layerBackground;
    RelativeLayout layerBorder;
	RelativeLayout layerImages;
	RelativeLayout layerShadow;

    /**
     * Raw list; each constructor creates it as an ArrayList of StickerImageView.
     */
    List stickerImageViews;

    int touchInWhat = TOUCH_IN_NONE;
	int touchInNum = 0;
	int mPrevMoveX;
	int mPrevMoveY;

	public GridImagesView(Context context) {
		super(context);
		mContext = context;
		mCallbackListener = null;
	    stickerImageViews = new ArrayList<StickerImageView>();
	    touchInWhat = TOUCH_IN_NONE;
	    touchInNum = 0;
		mCallbackListener = (OnGridImagesViewListener) context;
		initMe();
	}

    /**
     * Unlike the one-argument constructor, this one and the next do not call initMe, so the layers
     * and mDetector stay null until something calls it.
     */
    public GridImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mCallbackListener = null;
        stickerImageViews = new ArrayList<StickerImageView>();
        touchInWhat = TOUCH_IN_NONE;
        touchInNum = 0;
        mCallbackListener = (OnGridImagesViewListener) context;
    }

    public GridImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mCallbackListener = null;
        stickerImageViews = new ArrayList<StickerImageView>();
        touchInWhat = TOUCH_IN_NONE;
        touchInNum = 0;
        mCallbackListener = (OnGridImagesViewListener) context;
    }

	/**
	 * Scales the canvas so view coordinates fill the output: a 320x320 view asked for 640x640
	 * gives sx = sy = 2. RGB_565 stores no alpha channel.
	 */
	public Bitmap getContentBitmap(int w, int h) {
		invalidate();
		float sx = (float)w / (float)this.getWidth();
		float sy = (float)h / (float)this.getHeight();

		Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		WeakReference<Bitmap> mBitmapReference = new WeakReference<Bitmap>(mBitmap);

		Canvas mCanvas = new Canvas(mBitmapReference.get());
		mCanvas.scale(sx, sy);
		draw(mCanvas);
		this.destroyDrawingCache();
		this.buildDrawingCache();
	    return mBitmap;
	}

	abstract public void setSize(int nWidth, int nHeight);
    abstract public void setGridNumber(int nGridNum);
	abstract public void setImageBitmap(Bitmap imageBitmap,int nNum);
	abstract public void setCornerRadious(float fCornerRadious);
	abstract public void setLineThickness(float fLineThickness);
	abstract public void setShadowSize(float fShadowSize);
	/**
	 * Returns the cell index under the point; the tap handler ignores negative results.
	 */
	abstract int getImageNumberAtPoint(Point point);
	/**
	 * Default for subclasses without stickers: -1 means no sticker was hit.
	 */
	int getStickerNumberAtPoint(Point point) {
		return -1;
	}

	void initMovingCurrSticker(MotionEvent event) {
	}

	void movingCurrSticker(MotionEvent event) {
	}

	/**
	 * Children draw in the order they are added, so the border layer ends up on top and the
	 * background at the bottom.
	 */
	void initMe() {
		setOnTouchListener(this);

		layerBackground = new RelativeLayout(getContext());
		layerShadow = new RelativeLayout(getContext());
		layerImages = new RelativeLayout(getContext());
		layerBorder = new RelativeLayout(getContext());

		// One LayoutParams object is shared by all four layers; FILL_PARENT makes each layer cover
		// the whole view.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		layerBackground.setLayoutParams(layoutParams);
	    addView(layerBackground);
	    layerShadow.setLayoutParams(layoutParams);
	    addView(layerShadow);
	    layerImages.setLayoutParams(layoutParams);
	    addView(layerImages);
	    layerBorder.setLayoutParams(layoutParams);
	    addView(layerBorder);

		mDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

			public boolean onDoubleTap(MotionEvent event) {
				return super.onDoubleTap(event);
			}

			public boolean onSingleTapConfirmed(MotionEvent event) {
			// While a current view is set in WorkSpace, taps return false and trigger no cell
			// action.
			if(WorkSpace.currentView != null) {
				return false;
			} else {
				Point point = new Point((int)event.getX(), (int)event.getY());
				int imgNum = getImageNumberAtPoint(point);
				// Bounds check against WorkSpace.imageBitmaps: an empty cell asks the host for an
				// image, and a filled cell asks for a popup menu at the tap point.
				if(imgNum >= 0 && WorkSpace.imageBitmaps.length >  imgNum) {
					if(WorkSpace.imageBitmaps[imgNum] == null) {
						mCallbackListener.onRequestImage(imgNum);
					} else {
						mCallbackListener.onRequestPopupMenu(imgNum, point);
					}
				}

				return super.onSingleTapConfirmed(event);
			}
			}
		});
	}

	public void setCustomBackgroundColorId(int colorId) {
		// Out-of-range ids are ignored; colour and image backgrounds exclude each other, and -1
		// marks the unused one in WorkSpace.
		if(colorId < 0 || colorId >= WorkSpace.selColors.length) return;
	    layerBackground.setBackgroundColor(WorkSpace.selColors[colorId]);
		WorkSpace.bgColorNum = colorId;
		WorkSpace.bgImageNum = -1;
	}

	public void setCustomBackgroundImageId(int imageId) {
		if(imageId < 0 || imageId >= WorkSpace.bgImageBitmapResourceIds.length) return;
	    layerBackground.setBackgroundResource(WorkSpace.bgImageBitmapResourceIds[imageId]);
		WorkSpace.bgColorNum = -1;
		WorkSpace.bgImageNum = imageId;
	}

	public void setCustomBorderId(int imageId) {
		System.out.println("i = " + imageId);
		// A non-negative id loads the asset frame, for example id 3 gives
		// images/frames/s_frame_3.png; -1 clears the border, and other negative ids change
		// nothing.
		if(imageId >= 0) {
			String strAssetPath = "images/frames/s_frame_" + imageId + ".png";
			int mSize = this.getWidth();
			// Before layout the width is 0, so the frame is decoded at a fallback size of 640x640.
			if(mSize == 0) mSize = 640;
			Bitmap bm = ImageLoader.getInstance().loadImageSync("assets://" + strAssetPath , new ImageSize(mSize, mSize));

			BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
		    layerBorder.setBackground(bitmapDrawable);
			WorkSpace.borderImageNum = imageId;
		} else if(imageId == -1) {
		    layerBorder.setBackgroundDrawable(null);
			WorkSpace.borderImageNum = imageId;
		}
	}

	/**
	 * Unlike setCustomBorderId, this leaves WorkSpace.borderImageNum unchanged.
	 */
	public void setCustomBorderBitmap(Bitmap borderImage) {
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), borderImage);
	    layerBorder.setBackgroundDrawable(bitmapDrawable);
	}
}
