/*
 * Keeps editor state that every screen reads and writes as static fields: sizes, the chosen
 * colors, patterns, ratio, fonts, picked images, the sticker layer and links to the open
 * activities. It also holds stateless helpers that classify the screen size, show or hide the
 * keyboard and build bitmaps with Canvas. Three helpers decode into mutable ARGB_8888 bitmaps: one
 * draws a color under a hint picture, one cuts an image with a mask's alpha and one adds a blurred
 * dark outline. Since the fields are static, nothing resets them between screens; each caller sets
 * the values it depends on.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.weldero.photo.collage.birthdays.activities.NameOnCakeActivity;
import com.weldero.photo.collage.blendereffect.BlenderMainActivity;
import com.weldero.photo.collage.blendereffect.OverlayMainActivity;
import com.weldero.photo.collage.classes.GridImagesView;
import com.weldero.photo.collage.classes.StickerImageView;

import java.util.List;

public class WorkSpace {

	public static int height = 0;
	public static int width = 0;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static Fragment currentView = null;
	public static final Fragment CURRENT_VIEW_POPUP = new Fragment();
	public static float lineThinkness = 0.02f;
	public static final float MAX_LINE_THICKNESS = 0.1f;
	public static int maxWorkWidhtHeight = 0;
	public static GridImagesView workLayer = null;

	public static boolean isKeyBoard = false;
	/**
	 * Clears the active flag on each StickerImageView child of layerStickers and skips other child
	 * views. A null or empty layer does nothing, so this is safe to call before any sticker is
	 * added.
	 */
	public static void resetAllStickerActive() {

		if(layerStickers!=null && layerStickers.getChildCount()!=0){
			for(int i=0; i<layerStickers.getChildCount(); i++) {
				View view = layerStickers.getChildAt(i);
				if (view instanceof StickerImageView) {
					((StickerImageView) view).setActive(false);
				}
			}
		}
	}

	public static float shadowSize = 0f;
	public static final float MAX_SHADOW_SIZE = 5f;

	public static float cornerRadius = 0f;
	public static final float MAX_CORNER_RADIUS = 50f;


	/**
	 * Packed ARGB color ints for Paint.setColor, picked by index in getHintColorDrawable. An index
	 * at or past the end draws no color fill.
	 */
	public static final int[] selColors = {
		-1, -2500135, -5723992, -11250604, -14277082, -16777216, -6094848, -65536,
		-43776, -29696, -23808, -25009, -12439, -256, -107, -3342545,
		-7667968, -16727803, -16017354, -16752098, -16758223, -10431616, -9708289, -16661505,
		-16741633, -16750849, -16761157, -16766287, -12255007, -12451712, -10747726, -6408449,
		-4325145, -3538782, -49447, -53388, -37999, -29256, -8820409, -9948416,
		-12574976
	};

	/**
	 * Holds indices 0 through 32, the same range as bgImagePatternResourceIds below.
	 */
	public static final int[] bgImageBitmapResourceIds = {
			R.drawable.bitmap_pattern_0,
			R.drawable.bitmap_pattern_1,
			R.drawable.bitmap_pattern_2,
			R.drawable.bitmap_pattern_3,
			R.drawable.bitmap_pattern_4,
			R.drawable.bitmap_pattern_5,
			R.drawable.bitmap_pattern_6,
			R.drawable.bitmap_pattern_7,
			R.drawable.bitmap_pattern_8,
			R.drawable.bitmap_pattern_9,
			R.drawable.bitmap_pattern_10,
			R.drawable.bitmap_pattern_11,
			R.drawable.bitmap_pattern_12,
			R.drawable.bitmap_pattern_13,
			R.drawable.bitmap_pattern_14,
			R.drawable.bitmap_pattern_15,
			R.drawable.bitmap_pattern_16,
			R.drawable.bitmap_pattern_17,
			R.drawable.bitmap_pattern_18,
			R.drawable.bitmap_pattern_19,
			R.drawable.bitmap_pattern_20,
			R.drawable.bitmap_pattern_21,
			R.drawable.bitmap_pattern_22,
			R.drawable.bitmap_pattern_23,
			R.drawable.bitmap_pattern_24,
			R.drawable.bitmap_pattern_25,
			R.drawable.bitmap_pattern_26,
			R.drawable.bitmap_pattern_27,
            R.drawable.bitmap_pattern_28,
			R.drawable.bitmap_pattern_29,
			R.drawable.bitmap_pattern_30,
			R.drawable.bitmap_pattern_31,
			R.drawable.bitmap_pattern_32

	};
	/**
	 * The start value -1 lies outside both pattern arrays, so check it before indexing.
	 */
	public static int bgImageNum = -1;

	public static final int[] bgImagePatternResourceIds = {
			R.drawable.s_pattern_0,
			R.drawable.s_pattern_1,
			R.drawable.s_pattern_2,
			R.drawable.s_pattern_3,
			R.drawable.s_pattern_4,
			R.drawable.s_pattern_5,
			R.drawable.s_pattern_6,
			R.drawable.s_pattern_7,
			R.drawable.s_pattern_8,
			R.drawable.s_pattern_9,
			R.drawable.s_pattern_10,
			R.drawable.s_pattern_11,
			R.drawable.s_pattern_12,
			R.drawable.s_pattern_13,
			R.drawable.s_pattern_14,
			R.drawable.s_pattern_15,
			R.drawable.s_pattern_16,
			R.drawable.s_pattern_17,
			R.drawable.s_pattern_18,
			R.drawable.s_pattern_19,
			R.drawable.s_pattern_20,
			R.drawable.s_pattern_21,
			R.drawable.s_pattern_22,
			R.drawable.s_pattern_23,
			R.drawable.s_pattern_24,
			R.drawable.s_pattern_25,
			R.drawable.s_pattern_26,
            R.drawable.s_pattern_27,
			R.drawable.s_pattern_28,
			R.drawable.s_pattern_29,
			R.drawable.s_pattern_30,
			R.drawable.s_pattern_31,
			R.drawable.s_pattern_32
	};
	/**
	 * selectedRatio indexes this array. Its default of 0 picks the first entry, the 1x1 selector.
	 */
	public static final int[] ratioButtonResourceIds = {
		R.drawable.selector_ratio_1x1, R.drawable.selector_ratio_3x2, R.drawable.selector_ratio_2x3, 
		R.drawable.selector_ratio_4x3, R.drawable.selector_ratio_3x4, R.drawable.selector_ratio_2x1, R.drawable.selector_ratio_1x2
	};
	
	public static int selectedRatio = 0;

	public static BlenderMainActivity blenderMainActivity = null;
	public static OverlayMainActivity overlayMainActivity = null;
	public static NameOnCakeActivity nameOnCakeActivity = null;
	public static MainActivity mainActivity = null;

	// resources sizes
	public static final int TotalNormalGridCount = 63;
	public static final int TotalTextBgCount = 21;
	public static final int TotalFancyGridCount = 64;
	public static final int FancyGridMaskNumber = 256;
	public static final int TOTAL_FRAMES = 11;
	
	public static int _gridNumber = 0;

	/**
	 * Each size test masks screenLayout with SCREENLAYOUT_SIZE_MASK and compares it with the
	 * framework's ordered size constants (small < normal < large < xlarge). This one is true only
	 * for the normal bucket.
	 */
	public static boolean isNormalScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	/**
	 * True only for the large bucket; xlarge fails the upper bound.
	 */
	public static boolean isLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isXLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isSmallScreen(Context context) {
		// When the size is undefined (masked value 0), this and the two tests above return false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_NORMAL
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/**
	 * This is true for every bucket but xlarge, including an undefined size.
	 */
	public static boolean isPhoneSize(Context context) {
		return !isXLargeScreen(context);
	}


	public static int bgColorNum = 0; 

	public static RelativeLayout layerStickers = null;
	public static StickerImageView currentStickerImageView = null;
	public List downloadedStickerGroup = null;
	/**
	 * Gives the Euclidean distance between two points. For example, (0,0) and (3,4) give x1=3 and
	 * y1=4, so the result is sqrt(9+16)=5.
	 */
	public float distance(float x, float y, float x2, float y2) {
		float x1 = x - x2;
		float y1 = y - y2;
		if (x1 < 0)
			x1 *= -1;
		if (y1 < 0)
			y1 *= -1;
		return (float) Math
				.sqrt((x1 * x1) + (y1 * y1));
	}
	/**
	 * The returned drawable is hint_fg with a color block painted underneath, so the color shows
	 * through the transparent parts of hint_fg. The index is only checked against the upper bound;
	 * a negative index reaches selColors and throws ArrayIndexOutOfBoundsException.
	 */
	public static Drawable getHintColorDrawable(Resources res, int colorIndex) {
		int offset_left = 0;
		int offset_top = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inMutable can be set on API 11 and later. On older APIs the decoder may return an
		// immutable bitmap.
		if (Build.VERSION.SDK_INT >= 11)
		{
			options.inMutable = true;
		}
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap background = BitmapFactory.decodeResource(res,R.drawable.hint_fg, options);
		// With both offsets at 0, the overlay is exactly the size of the decoded background.
		Bitmap bmOverlay = Bitmap.createBitmap(offset_left+background.getWidth(), offset_top+background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		if(colorIndex<selColors.length)
		{
			Paint ptColor = new Paint();
			ptColor.setColor(selColors[colorIndex]);
			ptColor.setStyle(Paint.Style.FILL);
			int cellMargin = 3;
			// The color rectangle uses integer division on the background size. For a 90x94 bitmap
			// it gives left 90/9+3=13, top 9+94*4/94=13, right 90*8/9-4=76 and bottom 94*60/94=60.
			canvas.drawRect(new RectF(offset_left+background.getWidth()/9+cellMargin,offset_top+9+background.getHeight()*4/94,
					offset_left+background.getWidth()*8/9-4,offset_top+background.getHeight()*60/94), ptColor);
		}
		// Drawing the background last puts it over the color fill, so its opaque pixels cover the
		// color.
		canvas.drawBitmap(background,
				new Rect(0, 0, background.getWidth(), background.getHeight()),
				new RectF(0, 0, offset_left+background.getWidth() , offset_top+background.getHeight()), null);
		return new BitmapDrawable(res, bmOverlay);
	}
	/**
	 * Decodes the image as a mutable ARGB_8888 bitmap and multiplies its pixels by the mask's
	 * alpha. The mask is stretched to the image's size, and the mask bitmap is recycled
	 * afterwards. The caller owns the returned bitmap.
	 */
	public static Bitmap getMaskedBitmap(Resources res, int ImageResourceID, int MaskID)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (Build.VERSION.SDK_INT >= 11)
		{
			options.inMutable = true;
		}
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap result_bmp = BitmapFactory.decodeResource(res, ImageResourceID, options);
		Bitmap returnBmp;
		// Canvas needs a mutable bitmap. If the decoder ignored inMutable, the image is copied to
		// a mutable one and the immutable original is recycled.
		if(result_bmp.isMutable())
		{
			returnBmp = result_bmp;
		}
		else
		{
			returnBmp = result_bmp.copy(Bitmap.Config.ARGB_8888, true);
			result_bmp.recycle();
		}
		returnBmp.setHasAlpha(true);
		Canvas canvas = new Canvas(returnBmp);
		Bitmap tempBmp = BitmapFactory.decodeResource(res, MaskID);
		Paint pnt = new Paint();
		// DST_IN keeps each image pixel in proportion to the mask's alpha at that spot. Where the
		// mask is transparent, the image becomes transparent.
		pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(tempBmp, new Rect(0, 0, tempBmp.getWidth(), tempBmp.getHeight()), new Rect(0 , 0, returnBmp.getWidth(), returnBmp.getHeight()), pnt);
		tempBmp.recycle();
		return returnBmp;
	}
	/**
	 * Masks a given bitmap the same way as the resource overload. If the bitmap is mutable, it is
	 * changed in place and returned. If not, a mutable copy is returned and the input is recycled,
	 * so the caller must use only the returned bitmap. The mask is always recycled, so it cannot
	 * be reused after this call.
	 */
	public static Bitmap getMaskedBitmap(Bitmap bitmap, Bitmap mask)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (Build.VERSION.SDK_INT >= 11)
		{
			options.inMutable = true;
		}
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap result_bmp = bitmap;
		Bitmap returnBmp;
		if(result_bmp.isMutable())
		{
			returnBmp = result_bmp;
		}
		else
		{
			returnBmp = result_bmp.copy(Bitmap.Config.ARGB_8888, true);
			result_bmp.recycle();
		}
		returnBmp.setHasAlpha(true);
		Canvas canvas = new Canvas(returnBmp);
		Paint pnt = new Paint();
		pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, new Rect(0, 0, mask.getWidth(), mask.getHeight()), new Rect(0 , 0, returnBmp.getWidth(), returnBmp.getHeight()), pnt);
		mask.recycle();
		return returnBmp;
	}
	/**
	 * Twelve slots each for the picked image bitmaps and their source URIs.
	 */
	public static Bitmap[] imageBitmaps = new Bitmap[12];
	public static Uri[] imageUris = new Uri[12];
	public static Bitmap bitmapAddImage = null;
	public static int borderImageNum = -1;

	/**
	 * Display names, matched by index to fontNames; both arrays have 18 entries.
	 */
	public static String[] fontFamilyNames = {"System Bold", "Acidic", "FreebooterScript", "Metropolis1920", "Angelina", "Infinity", "SoulMission", "Atreyu"
		, "Inkburrow", "StraightBaller", "CheekyRabbit", "JoshHandwriting", "TheMockingBird", "Escuela", "Journal", "Tommaso", "FaracoHand", "MarcelleScript"};
	// the first entry (system font) has no font file
	public static String[] fontNames = {null, "Acidic.TTF","FreebooterScript.ttf",
		"Metropolis1920.otf","Angelina.TTF","Infinity.ttf",
		"SoulMission.ttf","Atreyu.otf","Inkburrow.ttf",
		"StraightBaller.ttf","CheekyRabbit.ttf","JoshHandwriting.ttf",
		"TheMockingBird.ttf", "Escuela.ttf","Journal.TTF",
		"Tommaso.ttf", "FaracoHand.ttf", "MarcelleScript.ttf"};

	/**
	 * A null view makes this a no-op. Hiding uses the view's window token, so the view must be
	 * attached to a window for the hide to take effect.
	 */
	public static void showSoftInput(Activity activity, View view, boolean show)
	{
		if(view == null)
		{
			return;
		}
		View target_view = view;
		if (target_view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(show)
			{
				// SHOW_IMPLICIT asks for the keyboard as an implicit request, so the system may
				// decline to show it.
				inputMethodManager.showSoftInput(target_view, InputMethodManager.SHOW_IMPLICIT);
			}
			else
			{
				inputMethodManager.hideSoftInputFromWindow(target_view.getWindowToken(), 0);
			}
		}
	}
	/**
	 * Sticker count for each of the eight sticker groups, by group index.
	 */
	public static final int[] stickerCountofGroup = {16, 15, 16, 15, 15, 15, 10, 13};

	/**
	 * Returns a new bitmap the size of src: a blurred black copy of src's alpha shape is drawn
	 * first, then src on top, which leaves a dark glow around its opaque pixels. src is not
	 * recycled and stays owned by the caller.
	 */
	public static Bitmap highlightImage(Bitmap src, float mBlurRadius) {

		Bitmap outputBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);
		// Clears the new bitmap to fully transparent so only the blur and src appear in the
		// result.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// extract the blurred alpha from the source image
		Paint ptBlur = new Paint();
		ptBlur.setMaskFilter(new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL));
		int[] offsetXY = new int[2];
		// The blurred alpha bitmap is larger than src because the blur spreads past its edges.
		// offsetXY receives where its top-left sits relative to src, usually a negative offset
		// near the blur radius.
		Bitmap bmAlpha = src.extractAlpha(ptBlur, offsetXY);

		//draw highlight color
		Paint ptAlphaColor = new Paint();
		ptAlphaColor.setColor(Color.BLACK);
		// Drawing at the returned offsets lines the blurred shape up with src. The alpha-only
		// bitmap takes its color from the paint, here black.
		canvas.drawBitmap(bmAlpha, offsetXY[0], offsetXY[1], ptAlphaColor);
		// The alpha bitmap is recycled as soon as it has been drawn, since only the output bitmap
		// is returned.
		bmAlpha.recycle();
		//draw original opaque image
		canvas.drawBitmap(src, 0.0f, 0.0f, null);
		return outputBitmap;
	}
}
