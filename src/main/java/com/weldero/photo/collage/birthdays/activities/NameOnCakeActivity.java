/*
 * An activity for decorating a cake picture. A full-size cake image is shown in an ImageView,
 * sticker bitmaps are added on top of rlMainEditView, and text is edited through a TextFragment
 * that works on layers kept in static WorkSpace fields. The bottom menu sets one of three mode
 * flags, and those flags decide how the shared callbacks rvOnItemClick and onDataAvailable handle
 * thumbnail taps and fetched lists. Cake and sticker lists are fetched from the network once and
 * then reused from the cached arrays. Saving, sharing and the effect editor all render
 * rlMainEditView into a bitmap first. The WorkSpace fields set during onCreate are cleared again
 * in onDestroy.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.TextFragment;
import com.weldero.photo.collage.WorkSpace;
import com.weldero.photo.collage.birthdays.adapter.RvOnItemClickListener;
import com.weldero.photo.collage.birthdays.adapter.ThumbImageViewAdapter;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.blendereffect.StickerImageView;
import com.weldero.photo.collage.blendereffect.StickerView;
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
 * Implements several listener interfaces so that this one instance receives view clicks, thumbnail
 * selections, fetched image lists, loaded sticker bitmaps and grid callbacks; the grid callbacks
 * are left empty.
 */
public class NameOnCakeActivity extends FragmentActivity implements View.OnClickListener, RvOnItemClickListener, AvailableBirthdayList, UrlToBitmapListener, GridImagesView.OnGridImagesViewListener {

    /**
     * Horizontal list showing the thumbnails of whichever list is current; resetFlag hides it
     * together with rvSubCustomList.
     */
    RecyclerView rvCustomList;
    /**
     * Not filled here directly; it is passed to each ThumbImageViewAdapter and is shown and hidden
     * together with rvCustomList.
     */
    RecyclerView rvSubCustomList;

    FrameLayout fragment_continer;
    FrameLayout flTextView;
    LinearLayout llBottomMenu;

    private ImageView ivSelectedFromGalleryOrCamera;
    private ImageView ivBack;

    RelativeLayout rlMainEditView;
    private TextView tvSave;
    private TextView tvBG, tvSticker, tvText;
    private DisplayImageOptions options;
    public ProgressDialog progressDialogForUriToBitmap;

    /**
     * Mode flags; at most one is true after any menu click, because every branch calls resetFlag
     * before setting its own flag.
     */
    boolean isStickerClicked = false;
    /**
     * Starts true so that the default cake loaded during initilizationView takes the background
     * branch of rvOnItemClick.
     */
    boolean isBackgroundClicked = true;
    /**
     * Set to true as soon as a request is sent, before any data arrives; stays false while offline
     * so a later click retries the fetch.
     */
    boolean isStickerFetched = false;
    boolean isBackgroundFetched = false;
    boolean isTextClicked = false;

    /**
     * Created in onLoadingStarted and dismissed when a cake image finishes loading or fails.
     */
    ProgressDialog progressDialogForOverlay=null;

    /**
     * Cached lists, replaced whenever fillStickerData or fillBackgroundData receives new data.
     */
    private ArrayList<BirthdayImages> mStickerArray = new ArrayList<BirthdayImages>();
    private ArrayList<BirthdayImages> mBackgroundArray = new ArrayList<BirthdayImages>();
    /**
     * Stickers added since the last confirmation. Back in sticker mode removes them from the view,
     * and Ok/Save only hides their borders; both paths clear the list, so stickers confirmed
     * earlier stay on screen and are no longer tracked.
     */
    private ArrayList<StickerView> arrayListStickerView = new ArrayList<StickerView>();
    private InterstitialAd mInterstitialAd;
    public static final String TAG = "CollageItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_name_on_cake_activity);

        // The options must exist before initilizationView, because that method loads the default
        // cake through ImageLoader with these options.
        setDispalyImageOptionForImageLoader();
        initilizationView();
        Utils.trackEvent("NAME_ON_CAKE", "OPEN");
    }


    /**
     * Builds the ImageLoader display options: full ARGB_8888 colour, a 100 ms fade-in, disk
     * caching, and EXACTLY_STRETCHED scaling so the image is scaled to the size of the target
     * view.
     */
    private void setDispalyImageOptionForImageLoader() {
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(100))
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }


    private void initilizationView() {
        // Ads are set up before the views so that mInterstitialAd exists before any save or share
        // dialog can show it.
        initAds();

        rlMainEditView = (RelativeLayout) findViewById(R.id.rlMainEditView);


        llBottomMenu = (LinearLayout) findViewById(R.id.llBottomMenu);
        ivSelectedFromGalleryOrCamera = (ImageView) findViewById(R.id.ivSelectedFromGalleryOrCamera);
        rvCustomList = (RecyclerView) findViewById(R.id.hlvCustomList);
        rvSubCustomList = (RecyclerView) findViewById(R.id.hlvSubCustomList);
        tvSave = (TextView) findViewById(R.id.tvSave);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvBG = (TextView) findViewById(R.id.tvBG);
        tvSticker = (TextView) findViewById(R.id.tvSticker);
        tvText = (TextView) findViewById(R.id.tvText);
        fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);
        flTextView = (FrameLayout) findViewById(R.id.flTextView);

        LinearLayoutManager layoutManagerCards
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCustomList.setLayoutManager(layoutManagerCards);

        LinearLayoutManager layoutManagerSubCards
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSubCustomList.setLayoutManager(layoutManagerSubCards);


        ivBack.setOnClickListener(this);
        fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);

        tvBG.setOnClickListener(this);
        tvSticker.setOnClickListener(this);
        tvText.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Loads the default cake through the same path as a tapped thumbnail; this relies on
        // isBackgroundClicked still being true at this point.
        String url = getResources().getString(R.string.url_default_cake);
        rvOnItemClick(url);

        // Runs after every view has been looked up, because it adds the work layer into
        // flTextView.
        initForTextFragment();
    }

    /**
     * Publishes this activity and the screen size to WorkSpace for TextFragment, then builds the
     * work layer only when WorkSpace.layerStickers is null, which is the state onDestroy leaves
     * behind. The work area is square. For example, on a 1080x1920 screen, 500*1920/800 = 1200,
     * the minimum with 1080 is 1080, and on an extra-large screen this is scaled by 0.8 to 864.
     */
    private void initForTextFragment() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WorkSpace.nameOnCakeActivity = this;
        WorkSpace.screenHeight = metrics.heightPixels;
        WorkSpace.screenWidth = metrics.widthPixels;
        // Detaches layers left over from an earlier use of the shared WorkSpace fields before new
        // ones are attached.
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null) {
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
            }
            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        if (WorkSpace.layerStickers == null) {
            WorkSpace.workLayer = new GridImagesViewSimple(this);
            WorkSpace.layerStickers = new RelativeLayout(this);
            double maxSize = Math.min(500.0f * WorkSpace.screenHeight / 800.0f,
                    WorkSpace.screenWidth);
            double resize = 1.0;
            if (WorkSpace.isXLargeScreen(this)) {
                resize = 0.8;
            }
            WorkSpace.maxWorkWidhtHeight = (int) (maxSize * resize);
            WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
            WorkSpace.height = WorkSpace.maxWorkWidhtHeight;

            RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // -1 equals RelativeLayout.TRUE, which turns the centring rule on.
            fillParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            WorkSpace.layerStickers.setLayoutParams(fillParams);
            RelativeLayout.LayoutParams workParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            workParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            WorkSpace.workLayer.setLayoutParams(workParams);
            WorkSpace.workLayer.addView(WorkSpace.layerStickers);
            flTextView.addView(WorkSpace.workLayer);
            WorkSpace.layerStickers.bringToFront();
            flTextView.setClickable(false);
            WorkSpace.layerStickers.bringToFront();
            // Makes the fragment container visible once the layers have been attached.
            fragment_continer.setVisibility(View.VISIBLE);
        }
    }

    public void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);
    }

    /**
     * Every menu branch calls resetFlag first, which hides both lists, shows the bottom menu and
     * clears all modes, and then sets up its own mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                tvSave.setText("Ok");
                resetFlag();
                break;
            case R.id.tvBG:
                // Cakes are only offered while online; the tracking event is still sent when
                // offline.
                if(Utils.isOnline(this)) {
                    resetFlag();
                    // Hides the menu while a thumbnail list is open; resetFlag shows it again.
                    llBottomMenu.setVisibility(View.GONE);
                    tvSave.setText("Ok");
                    onBackgroundClick();
                }
                Utils.trackEvent("NAME_ON_CAKE", "CAKE");
                break;
            case R.id.tvSticker:
                resetFlag();
                llBottomMenu.setVisibility(View.GONE);
                tvSave.setText("Ok");
                onStickerClick();
                Utils.trackEvent("NAME_ON_CAKE", "STICKER");
                break;
            case R.id.tvText:
                resetFlag();
                tvSave.setText("Ok");
                resetFlag();
                // Ensures no earlier sticker is still marked as current when the text fragment
                // opens.
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                Utils.trackEvent("NAME_ON_CAKE", "TEXT");
                break;
            case R.id.ivBack:
                showAreYouSureToWantToExitDialog();
                break;
            case R.id.tvSave:
                // In text mode the button acts as Ok for the TextFragment; otherwise it opens the
                // save, share and effect dialog.
                if (isTextClicked) {
                    if(((TextFragment)WorkSpace.currentView) != null){
                        ((TextFragment)WorkSpace.currentView).onOkButton(null);
                    }
                } else {
                    showSaveShareDialog();
                }
                // Confirms the added stickers by hiding their controls and dropping them from the
                // unsaved list, so a later back press no longer removes them.
                hideAllStickersBorder();
                resetFlag();
                tvSave.setText("Save");
                break;
        }
    }

    /**
     * Hides the controls of each tracked sticker and then forgets all of them.
     */
    private void hideAllStickersBorder(){
        for(int i=0; i< arrayListStickerView.size(); i++){
            arrayListStickerView.get(i).setControlsVisibility(false);
        }
        arrayListStickerView.clear();
    }


    /**
     * The flag is set before any fetch so that onDataAvailable sends the result to the sticker
     * list; a list fetched earlier is reused from the cache.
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
     * Puts a fresh TextFragment into fragment_continer. commitAllowingStateLoss avoids an
     * exception if the activity state has already been saved, and executePendingTransactions
     * attaches the fragment right away. The fragment is stored in WorkSpace.currentView so that
     * the Ok button and gotoMainPage can reach it.
     */
    public void openTextFragment() {
        try {
            isTextClicked = true;
            fragment_continer.setVisibility(View.VISIBLE);
            TextFragment textFragment = new TextFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_continer, textFragment)
                    .commitAllowingStateLoss();
            WorkSpace.currentView = textFragment;
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }


    /**
     * Offers three actions. Save and Share both run StoreImage and differ only in the isShare
     * flag. Effect writes the current composition as a JPEG at quality 90 to temp.jpg in the cache
     * directory, overwriting it each time, and hands the file URI to Utils.aviaryWithResultBack;
     * the result comes back in onActivityResult.
     */
    private void showSaveShareDialog() {
        final Dialog dialog = new Dialog(NameOnCakeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.blender_save_share_add_picture);

        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        TextView tvShare = (TextView) dialog.findViewById(R.id.tvShare);
        TextView tvEffect = (TextView) dialog.findViewById(R.id.tvEffect);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFlag();
                dialog.dismiss();
                new StoreImage(false).execute();
                Utils.trackEvent("NAME_ON_CAKE", "SAVE");
                Utils.displayFullScreenAds(mInterstitialAd);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFlag();
                dialog.dismiss();
                new StoreImage(true).execute();
                Utils.trackEvent("NAME_ON_CAKE", "Share");
                Utils.displayFullScreenAds(mInterstitialAd);
            }
        });

        tvEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    resetFlag();
                    dialog.dismiss();

                    String fname = "temp.jpg";
                    File tempFile = new File(NameOnCakeActivity.this.getCacheDir().getAbsolutePath() + File.separator + fname);
                    FileOutputStream out = new FileOutputStream(tempFile);
                    getBitmapFromView(rlMainEditView).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();

                    Utils.trackEvent("NAME_ON_CAKE", "Effect");

                    Utils.aviaryWithResultBack(NameOnCakeActivity.this, Uri.parse("file://" + tempFile.getAbsolutePath()), null);
                    Utils.displayFullScreenAds(mInterstitialAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * For request code 501, a returned intent that carries a URI is passed back to the caller with
     * result code 2809, and this activity finishes. If data is null, the call throws, the catch
     * logs it, and the activity stays open.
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
     * Sends this activity as the AvailableBirthdayList listener, so the list comes back through
     * onDataAvailable. While offline nothing happens and the fetched flag stays false.
     */
    private void fetchBackground() {
        if(Utils.isOnline(this)) {
            isBackgroundFetched = true;
            String url = getResources().getString(R.string.url_birthday);
            new FetchOnlineData(this, "birthday cards...",
                    url, "birthday.json", this);
        }
    }
    private void fetchStickers() {
        if(Utils.isOnline(this)) {
            tvSave.setText("Ok");
            isStickerFetched = true;
            String url = getResources().getString(R.string.url_sticker);
            new FetchOnlineData(this,
                    "stickers",
                    url, "stickers.json", this);
        }
    }

    /**
     * Returns the screen to its idle state: lists hidden, bottom menu shown, no mode active.
     */
    private void resetFlag() {
        rvCustomList.setVisibility(View.GONE);
        rvSubCustomList.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        isStickerClicked = false;
        isBackgroundClicked = false;
        isTextClicked = false;
    }

    /**
     * The action depends on the current mode. In background mode, the "small" thumbnail URL is
     * turned into its "full" form, for example .../small/cake1.png becomes .../full/cake1.png, and
     * shown in the main image with a progress dialog. In sticker mode, the "big" form is loaded as
     * a bitmap that comes back in onBitmapLoadedSuccess. In text or idle mode the tap does
     * nothing. replace changes every occurrence of the word, not just the first.
     */
    @Override
    public void rvOnItemClick(String strImageUri) {
        if (isBackgroundClicked) {
            String s = strImageUri.replace("small", "full");
            ImageLoader.getInstance().displayImage(s,
                    ivSelectedFromGalleryOrCamera,
                    options,
                    new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressDialogForOverlay = ProgressDialog.show(NameOnCakeActivity.this,
                            "Please wait...",
                            "Loading Cakes...");
                    progressDialogForOverlay.setCancelable(true);
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressDialogForOverlay.dismiss();
                    super.onLoadingFailed(imageUri, view, failReason);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressDialogForOverlay.dismiss();
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }
            });
        } else if (isStickerClicked) {
            String s = strImageUri.replace("small", "big");
            new UrlToBitmap().convertToBitmap(this,
                    s,
                    progressDialogForUriToBitmap,
                    "Sticker is loading...",
                    this);
        }
    }

    /**
     * Routes a fetched list according to the current mode. If the user has switched to text or
     * idle mode before the data arrives, neither flag is set and the list is dropped.
     */
    @Override
    public void onDataAvailable(ArrayList<BirthdayImages> birthdayImages) {
        if (isBackgroundClicked) {
            fillBackgroundData(birthdayImages);
        } else if (isStickerClicked) {
            fillStickerData(birthdayImages);
        }
    }

    /**
     * Caches the list and shows it; this activity is passed to the adapter so that taps reach
     * rvOnItemClick.
     */
    private void fillBackgroundData(ArrayList<BirthdayImages> birthdayImages) {
        mBackgroundArray = birthdayImages;
        ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(mBackgroundArray, rvSubCustomList, this);
        rvCustomList.setAdapter(thumbImageViewAdapter);
        rvCustomList.setVisibility(View.VISIBLE);
        rvSubCustomList.setVisibility(View.VISIBLE);
    }

    private void fillStickerData(ArrayList<BirthdayImages> birthdayImages) {
        mStickerArray = birthdayImages;
        // An empty sticker list triggers a new fetch. While offline, fetchStickers does nothing,
        // so this cannot loop.
        if (mStickerArray.size() > 0) {
            ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(mStickerArray, rvSubCustomList, this);
            rvCustomList.setAdapter(thumbImageViewAdapter);
            rvCustomList.setVisibility(View.VISIBLE);
            rvSubCustomList.setVisibility(View.VISIBLE);
        } else {
            fetchStickers();
        }
    }

    /**
     * Adds the loaded sticker on top of the edit area and records it as unsaved, so a back press
     * in sticker mode can remove it.
     */
    @Override
    public void onBitmapLoadedSuccess(Bitmap bitmap) {
        StickerImageView stickerImageView = new StickerImageView(this);
        stickerImageView.setImageBitmap(bitmap);
        rlMainEditView.addView(stickerImageView);
        arrayListStickerView.add(stickerImageView);
    }

    @Override
    public void onBitmapLoadedFailed() {

    }

    @Override
    public void onRequestImage(int index) {

    }

    @Override
    public void onRequestPopupMenu(int index, Point point) {

    }

    @Override
    public void onSelectedSticker(com.weldero.photo.collage.classes.StickerImageView stickerImageView) {
    }

    /**
     * Renders the view at its current on-screen size, so the view must already be laid out; a
     * width or height of zero makes Bitmap.createBitmap throw.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw a transparent background on the canvas
            canvas.drawColor(Color.TRANSPARENT);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * In sticker mode, back removes the stickers added since the last confirmation. In text mode,
     * it closes the text fragment. Otherwise it asks before exiting. After any of these, the Save
     * label and idle state are restored.
     */
    @Override
    public void onBackPressed() {
        if (isStickerClicked) {
            removeAllUnsavedStickers();
        } else if (isTextClicked) {
            gotoMainPage();
        } else {
            showAreYouSureToWantToExitDialog();
        }
        tvSave.setText("Save");
        resetFlag();
    }

    /**
     * Clears the active sticker state and WorkSpace.currentView, pops the fragment back stack and
     * runs it immediately, then empties and hides the container. Any exception is logged and not
     * rethrown.
     */
    public void gotoMainPage() {
        try {
            WorkSpace.resetAllStickerActive();
            if (WorkSpace.currentView != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(WorkSpace.currentView);
            }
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
     * The dialog cannot be cancelled by back or by an outside tap, so the user must answer; Yes
     * finishes the activity.
     */
    private void showAreYouSureToWantToExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        builder.show();
    }


    /**
     * Takes each sticker added since the last confirmation off the edit area and then forgets it.
     */
    private void removeAllUnsavedStickers() {
        for (int i = 0; i < arrayListStickerView.size(); i++) {
            rlMainEditView.removeView(arrayListStickerView.get(i));
        }
        arrayListStickerView.clear();
    }

    /**
     * Clears the shared WorkSpace fields so that no static field keeps this activity alive. It
     * also lets the next launch's initForTextFragment find layerStickers null and build fresh
     * layers.
     */
    @Override
    protected void onDestroy() {
        resetFlag();
        if (progressDialogForUriToBitmap != null && progressDialogForUriToBitmap.isShowing()) {
            progressDialogForUriToBitmap.dismiss();
        }
        if (WorkSpace.workLayer != null) {
            if (WorkSpace.layerStickers != null) {
                WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
            }
            rlMainEditView.removeView(WorkSpace.workLayer);
        }
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.nameOnCakeActivity = null;
        WorkSpace.screenHeight = 0;
        WorkSpace.screenWidth = 0;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        super.onDestroy();
    }


    /**
     * Shows a blocking progress dialog in onPreExecute. doInBackground only sleeps for 10 ms; the
     * image is rendered and written in onPostExecute on the UI thread, where the view can be
     * drawn.
     */
    class StoreImage extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog pDialog;
        String fileSavedPath;
        /**
         * true sends the saved file to a share chooser; false only shows a toast with the saved
         * path.
         */
        boolean isShare=false;

        StoreImage(boolean share){
            isShare=share;
        }
        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void result)
        {
            pDialog.dismiss();
            // saveImageFromView leaves fileSavedPath null on failure, which stops the share or
            // toast step that follows.
            saveImageFromView();
            if (fileSavedPath == null) return;
            if(isShare){
                // The share intent uses a wildcard MIME type, a file URI in EXTRA_STREAM and a
                // text extra.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                        Uri.parse("file://" + fileSavedPath));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://cakes.example/app");
                startActivity(Intent.createChooser(shareIntent,
                        "Share Cake..."));
            } else {
                Toast.makeText(NameOnCakeActivity.this, "Cake Image is saved at "
                        +fileSavedPath, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute()
        {
            // On API 11 and later the dialog is wrapped in the Holo dialog theme; older versions
            // use the default theme.
            if (Build.VERSION.SDK_INT >= 11)
            {
                pDialog = new ProgressDialog(new ContextThemeWrapper(NameOnCakeActivity.this, android.R.style.Theme_Holo_Dialog));
            }
            else
            {
                pDialog = new ProgressDialog(NameOnCakeActivity.this);
            }
            pDialog.setTitle("Saving Image");
            pDialog.setMessage("Please wait, while image is saving");
            pDialog.setCancelable(false);
            pDialog.show();

            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Writes to a folder named after the app under external storage, using the name Cake_
         * followed by the current time in yyyyMMdd_HH_mm_ss form. Two saves in the same second
         * produce the same name; the existing file is deleted first, so the later save replaces
         * it. After writing, the media scanner is told about the file.
         */
        private void saveImageFromView()
        {
            //create a file to write bitmap data
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root +File.separator+getResources().getString(R.string.app_name));
            myDir.mkdirs();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            String currentTimeStamp = dateFormat.format(new Date());
            String fname = "Cake_" + currentTimeStamp + ".png";
            File file = new File(myDir, fname);
            // The path is stored before writing, so the catch block must reset it to null to
            // signal that the save failed.
            fileSavedPath = file.getAbsolutePath();
            if (file.exists())
                file.delete();
            try
            {
                FileOutputStream out = new FileOutputStream(file);
                getBitmapFromView(rlMainEditView).compress(Bitmap.CompressFormat.JPEG, 90, out);

                out.flush();
                out.close();
                MediaScannerConnection.scanFile(NameOnCakeActivity.this,
                        new String[]{fileSavedPath},
                        new String[]{"image/png"}, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                fileSavedPath = null;
                // Shows the error toast and closes the progress dialog through runOnUiThread, so
                // this also works when the method is not called on the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(NameOnCakeActivity.this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }
                });
            }
        }
    }
}
