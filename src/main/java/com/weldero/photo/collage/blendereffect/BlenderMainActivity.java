/*
 * Runs a blend editor: a picture is drawn over a background, with its edges feathered by a blur
 * mask whose radius follows one slider and its alpha following another. Menu taps switch between
 * background, blend, opacity, sticker and text modes, each kept as a boolean flag; resetFlag
 * clears them, and Ok or Back then commits or rolls back the active mode. Remote lists arrive
 * through onDataAvailable, and picked items load full-size images. The finished rlMainEditView is
 * rendered to a bitmap and saved, shared or passed on, while the text layer lives in static
 * WorkSpace fields built in onCreate and cleared in onDestroy.
 */
package com.weldero.photo.collage.blendereffect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.myandroid.views.MultiTouchListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.TextFragment;
import com.weldero.photo.collage.WorkSpace;
import com.weldero.photo.collage.birthdays.adapter.RvOnItemClickListener;
import com.weldero.photo.collage.birthdays.adapter.ThumbImageViewAdapter;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.classes.GridImagesView;
import com.weldero.photo.collage.classes.GridImagesViewSimple;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.myinterface.UrlToBitmapListener;
import com.weldero.photo.collage.util.AvailableBirthdayList;
import com.weldero.photo.collage.util.FetchOnlineData;
import com.weldero.photo.collage.util.UrlToBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements several listener interfaces so that menu clicks, slider moves, thumbnail picks,
 * fetched lists and loaded sticker bitmaps all call back into this activity; the grid-view
 * callbacks near the end are left empty.
 */
public class BlenderMainActivity extends FragmentActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, RvOnItemClickListener, AvailableBirthdayList, UrlToBitmapListener, GridImagesView.OnGridImagesViewListener {
    /**
     * Initial blur radius in pixels passed to sideBlur, and the value Back falls back to while
     * preBlendPos still equals it.
     */
    private static final int DEFAULT_BLENDNESS = 70;
    /**
     * Initial image alpha on the 0..255 scale used by setImageAlpha; 230 leaves the picture
     * slightly see-through.
     */
    private static final int DEFAULT_VISIBILITY = 230;
    public static final int MAX_BLEND_ROUND_CORNER = 255;
    public static final int MAX_VISIBLITY = 255;
    public static final String TAG = "CollageItem";
    FrameLayout flTextView;
    FrameLayout fragment_continer;
    private ImageView ivBack;
    private ImageView ivBackGround;
    private ImageView ivSelectedFromGalleryOrCamera;
    LinearLayout llBlenderSlider;
    LinearLayout llBottomMenu;
    LinearLayout llVisibilitySlider;
    InterstitialAd mInterstitialAd;
    private SeekBar mSeekBarForBlendRoundCorner;
    private SeekBar mSeekBarForVisibility;
    MultiTouchListener multiTouchListener;
    private DisplayImageOptions options;
    public ProgressDialog progressDialogForUriToBitmap;
    RelativeLayout rlMainEditView;
    RecyclerView rvCustomList;
    RecyclerView rvSubCustomList;
    private TextView tvBG;
    private TextView tvBlender;
    private TextView tvSave;
    private TextView tvSticker;
    private TextView tvText;
    private TextView tvVisibility;
    /**
     * Decoded source picture; sideBlur always draws from this unmodified bitmap, so repeated
     * slider moves never compound the blur.
     */
    private Bitmap mBitmap = null;
    /**
     * Last blend radius and alpha confirmed with the Ok button; Back puts the sliders back to
     * these values.
     */
    private int preBlendPos = DEFAULT_BLENDNESS;
    private int preVisibility = DEFAULT_VISIBILITY;
    /**
     * Mode flags. resetFlag clears all of them, and a menu tap sets at most one again, which
     * decides what Ok, Back, list picks and fetched data do. The background flag starts true, so
     * before any menu tap the first Ok or Back only resets the screen.
     */
    boolean isStickerClicked = false;
    boolean isBackgroundClicked = true;
    /**
     * Set as soon as a fetch starts, so later taps reuse the stored array instead of fetching
     * again.
     */
    boolean isStickerFetched = false;
    boolean isBackgroundFetched = false;
    boolean isVisibilityClicked = false;
    boolean isBlenderClicked = false;
    boolean isTextClicked = false;
    private ArrayList<BirthdayImages> mStickerArray = new ArrayList<>();
    private ArrayList<BirthdayImages> mBackgroundArray = new ArrayList<>();
    /**
     * Stickers added since the last confirmation; Ok hides their controls and forgets them, Back
     * removes them from the layout.
     */
    private ArrayList<StickerView> arrayListStickerView = new ArrayList<StickerView>();
    /**
     * Shown while a full-size background downloads and dismissed by each ending callback of that
     * load.
     */
    ProgressDialog fullImageprogressDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blender_main);
        // The display options must exist before any background is displayed with them in
        // rvOnItemClick.
        setDispalyImageOptionForImageLoader();
        initilizationView();
        // Runs after the views are found because it writes the blurred picture into
        // ivSelectedFromGalleryOrCamera.
        getIntentDataFromPreviouseActivity();
        Utils.trackEvent("BlenderActivity", "OPEN");
        // Needs flTextView and rlMainEditView from the view setup above.
        initForTextFragment();
    }

    /**
     * Publishes this activity and the screen size through static WorkSpace fields and builds the
     * text layer: a GridImagesViewSimple holding a RelativeLayout sticker layer, placed in the
     * hidden flTextView.
     */
    private void initForTextFragment() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WorkSpace.blenderMainActivity = this;
        WorkSpace.screenHeight = displayMetrics.heightPixels;
        WorkSpace.screenWidth = displayMetrics.widthPixels;
        // Detaches a layer left in WorkSpace so it no longer has a parent before it is reused or
        // rebuilt.
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null)
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);

            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        // Only builds a new layer when none survives; onDestroy nulls both fields, so a fresh
        // activity normally takes this branch.
        if (WorkSpace.layerStickers == null) {
            WorkSpace.workLayer = new GridImagesViewSimple(this);
            WorkSpace.layerStickers = new RelativeLayout(this);

            // The square work area is the smaller of 5/8 of the screen height and the screen
            // width, cut to 80% on extra-large screens; for a 1080x1920 screen min(1200, 1080)
            // gives 1080, or 864 on an extra-large screen.
            WorkSpace.maxWorkWidhtHeight = (int) ((WorkSpace.isXLargeScreen(this) ? 0.80 : 1.0) * Math.min(WorkSpace.screenHeight * 500.0f / 800.0f,
                    WorkSpace.screenWidth));
            WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
            WorkSpace.height = WorkSpace.maxWorkWidhtHeight;

            RelativeLayout.LayoutParams layoutParamsLayer = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamsLayer.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            WorkSpace.layerStickers.setLayoutParams(layoutParamsLayer);

            RelativeLayout.LayoutParams layoutParamsWork = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsWork.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            WorkSpace.workLayer.setLayoutParams(layoutParamsWork);

            WorkSpace.workLayer.addView(WorkSpace.layerStickers);
            flTextView.addView(WorkSpace.workLayer);
            WorkSpace.layerStickers.bringToFront();

            // The layer stays hidden and non-clickable; the Ok handler for text mode is what makes
            // flTextView visible.
            flTextView.setClickable(false);
            flTextView.setVisibility(View.GONE);

            WorkSpace.layerStickers.bringToFront();
            fragment_continer.setVisibility(View.VISIBLE);
        }
    }

    private void setDispalyImageOptionForImageLoader() {
        // ARGB_8888 keeps alpha for backgrounds, EXACTLY_STRETCHED scales them to the target view,
        // and the 100 ms fade softens the swap.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(100))
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    /**
     * Reads the picture path from the intent, decodes it at about half the screen width and shows
     * it blurred at the current blend radius.
     */
    private void getIntentDataFromPreviouseActivity() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        Intent intent = getIntent();
        String mImageFromGalleryOrCamera = intent.getStringExtra(Utils.BLENDER_IMAGE_PATH);
        if (mImageFromGalleryOrCamera != null && !mImageFromGalleryOrCamera.equals("")) {
            mImageFromGalleryOrCamera = "file://" + mImageFromGalleryOrCamera.replace("file:/", "");
            mImageFromGalleryOrCamera = "file://" + mImageFromGalleryOrCamera.replace("file://", "");
            // Synchronous load on the UI thread with a target size of half the screen width each
            // way, e.g. 540x540 on a 1080-pixel-wide screen.
            mBitmap = ImageLoader.getInstance().loadImageSync(mImageFromGalleryOrCamera, new ImageSize(width / 2, width / 2));
            // Without a decoded bitmap the view stays empty, and later blend slider moves set a
            // null image since sideBlur returns null.
            if (mBitmap != null)
                ivSelectedFromGalleryOrCamera.setImageBitmap(sideBlur(preBlendPos));
            else {
                Utils.trackEvent("EXCEPTION", "BlenderMainActivity : 299 : " + mImageFromGalleryOrCamera);
            }
        }
    }

    /**
     * Finds the views, sets slider ranges and defaults, lays out both thumbnail lists horizontally
     * and wires every click and slider listener to this activity.
     */
    private void initilizationView() {
        initAds();
        rlMainEditView = (RelativeLayout) findViewById(R.id.rlMainEditView);
        flTextView = (FrameLayout) findViewById(R.id.flTextView);
        llBottomMenu = (LinearLayout) findViewById(R.id.llBottomMenu);
        llBlenderSlider = (LinearLayout) findViewById(R.id.llBlenderSlider);
        llVisibilitySlider = (LinearLayout) findViewById(R.id.llVisibilitySlider);
        rvCustomList = (RecyclerView) findViewById(R.id.hlvCustomList);
        rvSubCustomList = (RecyclerView) findViewById(R.id.hlvSubCustomList);
        tvSave = (TextView) findViewById(R.id.tvSave);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvBG = (TextView) findViewById(R.id.tvBG);
        tvBlender = (TextView) findViewById(R.id.tvBlender);
        tvVisibility = (TextView) findViewById(R.id.tvEffect);
        tvSticker = (TextView) findViewById(R.id.tvSticker);
        tvText = (TextView) findViewById(R.id.tvText);
        mSeekBarForVisibility = (SeekBar) findViewById(R.id.seekBarForVisibility);
        mSeekBarForBlendRoundCorner = (SeekBar) findViewById(R.id.seekBarForBorder);
        // The slider listeners are attached further down, so these progress and max calls trigger
        // no onProgressChanged.
        mSeekBarForVisibility.incrementProgressBy(5);
        mSeekBarForVisibility.setProgress(DEFAULT_VISIBILITY);
        mSeekBarForVisibility.setMax(MAX_VISIBLITY);
        mSeekBarForBlendRoundCorner.incrementProgressBy(5);
        mSeekBarForBlendRoundCorner.setProgress(DEFAULT_BLENDNESS);
        mSeekBarForBlendRoundCorner.setMax(MAX_BLEND_ROUND_CORNER);

        LinearLayoutManager layoutManagerCards = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCustomList.setLayoutManager(layoutManagerCards);
        LinearLayoutManager layoutManagerSubCards = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSubCustomList.setLayoutManager(layoutManagerSubCards);

        ivBack.setOnClickListener(this);
        ivSelectedFromGalleryOrCamera = (ImageView) findViewById(R.id.ivSelectedFromGalleryOrCamera);
        ivBackGround = (ImageView) findViewById(R.id.ivBackGround);
        fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);
        multiTouchListener = new MultiTouchListener();
        ivSelectedFromGalleryOrCamera.setOnTouchListener(multiTouchListener);

        tvBG.setOnClickListener(this);
        tvBlender.setOnClickListener(this);
        tvVisibility.setOnClickListener(this);
        tvSticker.setOnClickListener(this);
        tvText.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mSeekBarForVisibility.setOnSeekBarChangeListener(this);
        mSeekBarForBlendRoundCorner.setOnSeekBarChangeListener(this);
        // Image alpha is set directly because no slider callback has run to apply it.
        ivSelectedFromGalleryOrCamera.setImageAlpha(DEFAULT_VISIBILITY);
        ivBackGround.setImageResource(R.drawable.blender_default_bg);
    }

    public void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);
    }

    /**
     * Each menu tap first calls resetFlag, which hides lists and sliders and clears every flag,
     * then sets the one flag for the chosen mode; background and sticker taps do nothing when
     * Utils.isOnline reports no connection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                resetFlag();
                break;
            case R.id.tvBlender:
                resetFlag();
                llBlenderSlider.setVisibility(View.VISIBLE);
                isBlenderClicked = true;
                Utils.trackEvent("BlenderActivity", "BLENDER");
                break;
            case R.id.tvBG:
                if (Utils.isOnline(this)) {
                    resetFlag();
                    llBottomMenu.setVisibility(View.GONE);
                    onBackgroundClick();
                    Utils.trackEvent("BlenderActivity", "BG");
                }
                break;
            case R.id.tvSticker:
                if (Utils.isOnline(this)) {
                    resetFlag();
                    llBottomMenu.setVisibility(View.GONE);
                    onStickerClick();
                    Utils.trackEvent("BlenderActivity", "STICKER");
                }
                break;

            case R.id.tvText:
                resetFlag();
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                Utils.trackEvent("BlenderActivity", "TEXT");
                break;

            case R.id.ivBack:
                showAreYouSureToWantToExitDialog();
                break;
            // With background or sticker mode active only the reset below runs; blend and opacity
            // store the slider value as the new fallback for Back; text shows the layer and
            // confirms the fragment; with no mode active the save/share dialog opens.
            case R.id.tvSave:
                if (!isBackgroundClicked && !isStickerClicked) {
                    if (isBlenderClicked) {
                        preBlendPos = mSeekBarForBlendRoundCorner.getProgress();
                    } else if (isVisibilityClicked) {
                        preVisibility = mSeekBarForVisibility.getProgress();
                    } else if (isTextClicked) {
                        flTextView.setVisibility(View.VISIBLE);
                        TextFragment textFragment = (TextFragment) WorkSpace.currentView;
                        if (textFragment != null)
                            textFragment.onOkButton(null);
                    } else {
                        showSaveShareDialog();
                    }
                }
                // Confirming always makes pending stickers permanent by hiding their controls and
                // clearing the list, so Back no longer removes them.
                hideAllStickersBorder();
                resetFlag();
                // Overrides the Ok label resetFlag just set, marking that no mode is active.
                tvSave.setText("Save");
                break;
            case R.id.tvEffect:
                resetFlag();
                llVisibilitySlider.setVisibility(View.VISIBLE);
                isVisibilityClicked = true;
                Utils.trackEvent("BlenderActivity", "OPACITY");
                break;
            default:
                break;
        }
    }

    private void hideAllStickersBorder() {
        for (int i = 0; i < arrayListStickerView.size(); i++) {
            StickerView stickerView = arrayListStickerView.get(i);
            stickerView.setControlsVisibility(false);
        }
        arrayListStickerView.clear();
    }

    /**
     * Reuses the stored sticker list once a fetch has been started; otherwise the result arrives
     * later in onDataAvailable.
     */
    private void onStickerClick() {
        isStickerClicked = true;
        if (isStickerFetched) {
            fillStickerData(mStickerArray);
        } else {
            fetchStickers();
        }
    }

    private void onBackgroundClick() {
        isBackgroundClicked = true;
        if (isBackgroundFetched) {
            fillBackgroundData(mBackgroundArray);
        } else {
            fetchBackground();
        }
    }


    /**
     * Shows the container and puts a new TextFragment in it, storing it in WorkSpace.currentView
     * so Ok can call onOkButton on it; executePendingTransactions attaches the fragment now rather
     * than on a later pass.
     */
    public void openTextFragment() {
        try {
            isTextClicked = true;
            fragment_continer.setVisibility(View.VISIBLE);
            TextFragment textFragment = new TextFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_continer, textFragment).commitAllowingStateLoss();
            WorkSpace.currentView = textFragment;
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    /**
     * Offers three actions on the finished layout: save to storage, share, or write a temporary
     * JPEG and pass its file URI to Utils.aviaryWithResultBack for further editing.
     */
    private void showSaveShareDialog() {
        final Dialog dialog = new Dialog(BlenderMainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.blender_save_share_add_picture);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        TextView tvShare = (TextView) dialog.findViewById(R.id.tvShare);
        TextView tvEffect = (TextView) dialog.findViewById(R.id.tvEffect);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFlag();
                dialog.dismiss();
                Utils.trackEvent("BlenderActivity", "SAVE");
                new StoreImage(false).execute();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFlag();
                dialog.dismiss();
                new StoreImage(true).execute();
                Utils.trackEvent("BlenderActivity", "Share");
            }
        });

        tvEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    resetFlag();
                    dialog.dismiss();
                    Utils.trackEvent("BlenderActivity", "Effect");
                    // The cache file has a fixed name, so each use overwrites the previous one;
                    // the JPEG format drops any transparency.
                    String fname = "temp.jpg";
                    File tempFile = new File(getCacheDir().getAbsolutePath()
                            + File.separator + fname);
                    FileOutputStream out = new FileOutputStream(tempFile);
                    getBitmapFromView(rlMainEditView).
                            compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    Utils.aviaryWithResultBack(BlenderMainActivity.this, Uri.parse("file://" + tempFile.getAbsolutePath()), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * For request code 501 a result carrying a URI is passed back to the caller with result code
     * 2809 and this screen closes; a null intent throws inside the try and is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501) {
            try {
                Uri editedImageUri = data.getData();
                if (editedImageUri != null) {
                    setResult(2809, data);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag is set before any data arrives; the list comes back through onDataAvailable because
     * this activity is passed as the listener.
     */
    private void fetchBackground() {
        isBackgroundFetched = true;
        String url = getResources().getString(R.string.url_blender);
        FetchOnlineData fetchOnlineData = new FetchOnlineData(
                this, "blender", url,
                "blender.json", this);
    }

    /**
     * Unlike fetchBackground, this repeats the online check and sets the button label to Ok
     * itself.
     */
    private void fetchStickers() {
        tvSave.setText("Ok");
        isStickerFetched = true;
        if (Utils.isOnline(this)) {
            String url = getResources().getString(R.string.url_sticker);
            FetchOnlineData fetchOnlineData = new FetchOnlineData(
                    this, "stickers", url,
                    "stickers.json", this);
        }
    }

    /**
     * Returns the screen to its neutral state: lists and sliders hidden, bottom menu shown, all
     * mode flags false. Callers that finish an action overwrite the Ok label it sets.
     */
    private void resetFlag() {
        rvCustomList.setVisibility(View.GONE);
        rvSubCustomList.setVisibility(View.GONE);
        llBlenderSlider.setVisibility(View.GONE);
        llVisibilitySlider.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        isStickerClicked = false;
        isBackgroundClicked = false;
        isBlenderClicked = false;
        isVisibilityClicked = false;
        isTextClicked = false;
        tvSave.setText("Ok");
    }


    /**
     * Thumbnail picks are routed by mode. The full-size URL replaces every "small" with "big",
     * e.g. .../small/1.png becomes .../big/1.png. Backgrounds load straight into ivBackGround
     * behind a progress dialog; stickers go through UrlToBitmap, which reports to
     * onBitmapLoadedSuccess.
     */
    @Override
    public void rvOnItemClick(String strImageUri) {
        if (isBackgroundClicked) {
            String s = strImageUri.replace("small", "big");
            ImageLoader.getInstance().displayImage(s, ivBackGround, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    fullImageprogressDialog =ProgressDialog.show(BlenderMainActivity.this,
                            "Please wait...","Blener image is loading from server...");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    fullImageprogressDialog.dismiss();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    fullImageprogressDialog.dismiss();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    fullImageprogressDialog.dismiss();
                }
            });
        } else if (isStickerClicked) {
            String s = strImageUri.replace("small", "big");
            new UrlToBitmap().convertToBitmap(this, s, progressDialogForUriToBitmap, "Sticker is loading...", this);
        }
    }

    /*cal if data is available*/
    @Override
    public void onDataAvailable(ArrayList<BirthdayImages> birthdayImages) {
        // Fetched lists go to whichever mode is active when they arrive; if neither background nor
        // sticker mode is active the data is not stored, although the fetched flag is already set.
        if (isBackgroundClicked) {
            fillBackgroundData(birthdayImages);
        } else if (isStickerClicked) {
            fillStickerData(birthdayImages);
        }
    }

    /**
     * Keeps the list for later taps and builds an adapter that also receives rvSubCustomList, then
     * shows both lists.
     */
    private void fillBackgroundData(ArrayList<BirthdayImages> birthdayImages) {
        mBackgroundArray = birthdayImages;
        ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(mBackgroundArray,
                rvSubCustomList, this);
        rvCustomList.setAdapter(thumbImageViewAdapter);
        rvCustomList.setVisibility(View.VISIBLE);
        rvSubCustomList.setVisibility(View.VISIBLE);
    }

    private void fillStickerData(ArrayList<BirthdayImages> birthdayImages) {
        mStickerArray = birthdayImages;
        ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(mStickerArray,
                rvSubCustomList, this);
        rvCustomList.setAdapter(thumbImageViewAdapter);
        rvCustomList.setVisibility(View.VISIBLE);
        rvSubCustomList.setVisibility(View.VISIBLE);
    }

    /*Call interface if sticker successfully added*/
    @Override
    public void onBitmapLoadedSuccess(Bitmap bitmap) {
        // Each loaded sticker is added on top of the layout and tracked as unconfirmed until Ok or
        // Back.
        StickerImageView stickerImageView = new StickerImageView(this);
        stickerImageView.setImageBitmap(bitmap);
        rlMainEditView.addView(stickerImageView);
        arrayListStickerView.add(stickerImageView);
    }

    @Override
    public void onBitmapLoadedFailed() {
    }

    /**
     * Renders a view and its children into a new ARGB bitmap of the view's current size; the view
     * must already be laid out, since a zero width or height makes createBitmap throw.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Back undoes only the active mode: text closes the fragment, sticker removes unconfirmed
     * stickers, opacity and blend set the sliders to the last confirmed value, which fires
     * onProgressChanged and redraws the picture. With no mode active it asks before exiting; in
     * background mode it only resets. super is never called, so the system never closes the screen
     * on Back by itself.
     */
    @Override
    public void onBackPressed() {

        if (!isBackgroundClicked) {
            if (isTextClicked) {
                gotoMainPage();
            } else if (isStickerClicked) {
                removeAllUnsavedStickers();
            } else if (isVisibilityClicked) {
                // Both branches end at preVisibility, since the else branch only runs when it
                // equals the default.
                if (preVisibility != DEFAULT_VISIBILITY)
                    mSeekBarForVisibility.setProgress(preVisibility);
                else
                    mSeekBarForVisibility.setProgress(DEFAULT_VISIBILITY);
            } else if (isBlenderClicked) {
                if (preBlendPos != DEFAULT_BLENDNESS)
                    mSeekBarForBlendRoundCorner.setProgress(preBlendPos);
                else
                    mSeekBarForBlendRoundCorner.setProgress(DEFAULT_BLENDNESS);
                isBlenderClicked = false;
            } else {
                showAreYouSureToWantToExitDialog();
            }
        }
        tvSave.setText("Save");
        resetFlag();
    }

    /**
     * Non-cancelable confirmation; only Yes finishes the activity.
     */
    private void showAreYouSureToWantToExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BlenderMainActivity.this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.show();
    }

    private void removeAllUnsavedStickers() {
        for (int i = 0; i < arrayListStickerView.size(); i++) {
            StickerView stickerView = arrayListStickerView.get(i);
            rlMainEditView.removeView(stickerView);
        }
        arrayListStickerView.clear();
    }

    /**
     * Opacity maps progress 0..255 directly to image alpha; the blend slider rebuilds the
     * feathered bitmap from mBitmap on every change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBarForVisibility) {
            ivSelectedFromGalleryOrCamera.setImageAlpha(progress);
        } else if (seekBar.getId() == R.id.seekBarForBorder) {
            ivSelectedFromGalleryOrCamera.setImageBitmap(sideBlur(progress));
            ivSelectedFromGalleryOrCamera.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Feathers the picture's edges: a rectangle inset by blurRadius on each side is drawn with a
     * blur mask, then the source is drawn with SRC_IN so it keeps only the mask's alpha. For a
     * 540x540 picture at radius 70 the rectangle spans 70..470 and its blurred edge fades the
     * outer band toward transparent. A new bitmap is allocated on each call.
     */
    public Bitmap sideBlur(int blurRadius) {
        if (mBitmap == null)
            return null;
        // BlurMaskFilter needs a radius above zero, so 0 is raised to 1.
        if (blurRadius == 0)
            blurRadius = 1;
        Bitmap outputBitmap =
                Bitmap.createBitmap(
                        mBitmap.getWidth(),
                        mBitmap.getHeight(),
                        mBitmap.getConfig());
        Canvas mCanvas = new Canvas(outputBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        path.moveTo(blurRadius, blurRadius);
        path.lineTo(mCanvas.getWidth() - blurRadius, blurRadius);
        path.lineTo(mCanvas.getWidth() - blurRadius, mCanvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, mCanvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, blurRadius);
        path.close();
        mCanvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the mask already drew, scaled by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(mBitmap, 0, 0, paint);
        return outputBitmap;
    }


    @Override
    public void onSelectedSticker(com.weldero.photo.collage.classes.StickerImageView stickerImageView) {

    }

    @Override
    public void onRequestImage(int v) {

    }

    @Override
    public void onRequestPopupMenu(int v, Point point) {

    }

    /**
     * Closes the text mode: clears active stickers and the current view in WorkSpace, pops the
     * fragment back stack, empties and hides the container, and logs any exception.
     */
    public void gotoMainPage() {
        try {
            WorkSpace.resetAllStickerActive();
            if (WorkSpace.currentView != null)
                getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView);
            WorkSpace.currentView = null;
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().executePendingTransactions();
            fragment_continer.removeAllViews();
            fragment_continer.setVisibility(View.GONE);
            invalidateOptionsMenu();
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    /**
     * Detaches and forgets the static text layer and screen data so the next instance rebuilds
     * them in initForTextFragment, and dismisses a sticker progress dialog that is still showing.
     */
    @Override
    protected void onDestroy() {
        resetFlag();
        Utils.displayFullScreenAds(mInterstitialAd);
        if (progressDialogForUriToBitmap != null && progressDialogForUriToBitmap.isShowing())
            progressDialogForUriToBitmap.dismiss();
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null)
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);

            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.blenderMainActivity = null;
        WorkSpace.screenHeight = 0;
        WorkSpace.screenWidth = 0;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        super.onDestroy();
    }

    /**
     * Saves the rendered layout off the UI thread behind a non-cancelable progress dialog, then
     * either shares the file or reports its path; fileSavedPath is null after a failure, which
     * skips both.
     */
    class StoreImage extends AsyncTask<Void, Void, Void> {
        boolean isShare = false;
        ProgressDialog pDialog;
        String fileSavedPath;

        StoreImage(boolean share) {
            isShare = share;
        }

        @Override
        protected void onPostExecute(Void result) {
            pDialog.dismiss();
            if (fileSavedPath == null) return;
            // Shares the file URI with a wildcard type through a chooser, with a line of text
            // attached.
            if (isShare) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                Uri uri = Uri.parse("file://" + fileSavedPath);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, "https://goo.gl/FE11GI");
                startActivity(Intent.createChooser(intent, "Share Blender Image"));
            } else {
                Toast.makeText(BlenderMainActivity.this, "Image is saved at " + fileSavedPath, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Holo dialog theme on Honeycomb and later, the default dialog otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                pDialog = new ProgressDialog(new ContextThemeWrapper(BlenderMainActivity.this, android.R.style.Theme_Holo_Dialog));
            else
                pDialog = new ProgressDialog(BlenderMainActivity.this);
            pDialog.setTitle("Saving Image");
            pDialog.setMessage("Please wait, while image is saving");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Files go to a folder named after the app on external storage, named Frame_ plus a
            // yyyyMMdd_HH_mm_ss timestamp, so two saves within one second get the same name and
            // the older file is deleted first.
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + File.separator + getResources().getString(R.string.app_name));
            myDir.mkdirs();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            String currentTimeStamp = dateFormat.format(new Date());
            String fname = "Frame_" + currentTimeStamp + ".png";
            File file = new File(myDir, fname);
            fileSavedPath = file.getAbsolutePath();
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                getBitmapFromView(rlMainEditView).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                // Registers the file with the media scanner so gallery apps can list it.
                MediaScannerConnection.scanFile(BlenderMainActivity.this, new String[]{fileSavedPath}, new String[]{"image/png"}, null);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the path makes onPostExecute return early; the toast is posted to the
                // UI thread because this method runs in the background.
                fileSavedPath = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BlenderMainActivity.this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }
                });
            }
            return null;
        }
    }
}
