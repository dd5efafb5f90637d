/*
 * Runs the grid collage editor on state held in WorkSpace's static fields. onCreate builds the
 * grid view with a sticker layer inside it, fills the tool panels with numbered buttons, applies
 * the stored ratio and loads an optional frame from a URL. One shared listener decodes a tool
 * button's tag according to its panel. The bottom menu shows one panel at a time or opens the
 * sticker or text fragment, which is tracked in WorkSpace.currentView until gotoMainPage removes
 * it. Cells ask for photos through the grid listener, and saving draws the collage into a JPEG.
 * onDestroy clears the static references this activity set.
 */
package com.weldero.photo.collage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.classes.GridImagesView;
import com.weldero.photo.collage.classes.GridImagesViewSimple;
import com.weldero.photo.collage.classes.StickerImageView;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.myinterface.UrlToBitmapListener;
import com.weldero.photo.collage.util.UrlToBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The grid collage editor: drives the engine of WorkSpace and classes/ (grids, ratio, lines, corners, shadow,
 * background, frames, photos per cell, stickers, text) and saves or shares the collage.
 * Extra "fullImagePath": the url of a downloaded frame (DownloadFrameActivity's birthday mode, or its result 90).
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, GridImagesView.OnGridImagesViewListener, UrlToBitmapListener {
    /**
     * Request code for a cell's photo; requestedImage holds the cell that asked.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_DOWNLOAD_FRAME = 2;
    /**
     * Result code of the frame download screen; it is tested without checking the request code.
     */
    public static final int RESULT_FRAME = 90;
    /**
     * The index is the ratio number kept in WorkSpace.selectedRatio; each row is {width, height}.
     * fillToolPanels reads a row for every entry of ratioButtonResourceIds, so there must be at
     * least that many rows.
     */
    private static final int[][] RATIOS = {{1, 1}, {3, 2}, {2, 3}, {4, 3}, {3, 4}, {2, 1}, {1, 2}};
    /**
     * The thickness and shadow bars run from 0 to 100 and are scaled to their maxima, while the
     * corner bar uses the radius itself as progress.
     */
    private static final int SEEKBAR_MAX = 100;
    FrameLayout fragment_continer;
    LinearLayout llBottomMenu;
    LinearLayout llTools;
    RelativeLayout rlMainEditView;
    InterstitialAd mInterstitialAd;
    private SeekBar seekBarThickness;
    private SeekBar seekBarCorner;
    private SeekBar seekBarShadow;
    /**
     * Only one pick is pending at a time; a second request before the result arrives redirects the
     * photo to the later cell.
     */
    private int requestedImage = 0;

    private View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Integer tag set by addToolButton; its meaning depends on the parent panel
            // checked below.
            int num = (Integer) v.getTag();
            switch (((View) v.getParent()).getId()) {
                case R.id.llGrids:
                    WorkSpace.workLayer.setGridNumber(num);
                    break;
                case R.id.llRatios:
                    setRatio(num);
                    break;
                case R.id.llBackgrounds:
                    // Color buttons come first and pattern buttons follow, so with 10 colors tag
                    // 12 would mean pattern 2.
                    if (num < WorkSpace.selColors.length)
                        WorkSpace.workLayer.setCustomBackgroundColorId(num);
                    else
                        WorkSpace.workLayer.setCustomBackgroundImageId(num - WorkSpace.selColors.length);
                    break;
                case R.id.llFrames:
                    // The last button, tagged TOTAL_FRAMES, opens the download screen; the
                    // no-frame button's -1 goes to setCustomBorderId unchanged.
                    if (num == WorkSpace.TOTAL_FRAMES)
                        startActivityForResult(new Intent(MainActivity.this, DownloadFrameActivity.class), REQUEST_DOWNLOAD_FRAME);
                    else
                        WorkSpace.workLayer.setCustomBorderId(num);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_main);
        initilizationView();
        initWorkSpace();
        fillToolPanels();
        // This must follow fillToolPanels, because setRatio marks a ratio button as selected, and
        // it must follow initWorkSpace, which creates the work layer it resizes.
        setRatio(WorkSpace.selectedRatio);
        // Without the extra the path is null and no frame is loaded.
        setFrame(getIntent().getStringExtra("fullImagePath"));
        Utils.trackEvent("CollageActivity", "OPEN");
    }

    private void initilizationView() {
        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);
        rlMainEditView = (RelativeLayout) findViewById(R.id.rlMainEditView);
        fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);
        llBottomMenu = (LinearLayout) findViewById(R.id.llBottomMenu);
        llTools = (LinearLayout) findViewById(R.id.llTools);
        seekBarThickness = (SeekBar) findViewById(R.id.seekBarThickness);
        seekBarCorner = (SeekBar) findViewById(R.id.seekBarCorner);
        seekBarShadow = (SeekBar) findViewById(R.id.seekBarShadow);
        for (int i = 0; i < llBottomMenu.getChildCount(); i++) {
            llBottomMenu.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        seekBarThickness.setMax(SEEKBAR_MAX);
        // Stored thickness becomes a percentage of the maximum, e.g. a thickness of half the
        // maximum sets progress 50.
        seekBarThickness.setProgress((int) (SEEKBAR_MAX * WorkSpace.lineThinkness / WorkSpace.MAX_LINE_THICKNESS));
        seekBarCorner.setMax((int) WorkSpace.MAX_CORNER_RADIUS);
        seekBarCorner.setProgress((int) WorkSpace.cornerRadius);
        seekBarShadow.setMax(SEEKBAR_MAX);
        seekBarShadow.setProgress((int) (SEEKBAR_MAX * WorkSpace.shadowSize / WorkSpace.MAX_SHADOW_SIZE));
        seekBarThickness.setOnSeekBarChangeListener(this);
        seekBarCorner.setOnSeekBarChangeListener(this);
        seekBarShadow.setOnSeekBarChangeListener(this);
    }

    private void initWorkSpace() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WorkSpace.mainActivity = this;
        WorkSpace.screenHeight = displayMetrics.heightPixels;
        WorkSpace.screenWidth = displayMetrics.widthPixels;
        // The work area is the smaller of 5/8 of the screen height and the width, reduced to 80%
        // on extra-large screens; a 1080x1920 screen gives min(1200, 1080) = 1080, or 864 on an
        // extra-large one.
        WorkSpace.maxWorkWidhtHeight = (int) ((WorkSpace.isXLargeScreen(this) ? 0.80 : 1.0) * Math.min(WorkSpace.screenHeight * 500.0f / 800.0f,
                WorkSpace.screenWidth));
        WorkSpace.bitmapAddImage = BitmapFactory.decodeResource(getResources(), R.drawable.collage_add_image);
        WorkSpace.workLayer = new GridImagesViewSimple(this);
        WorkSpace.layerStickers = new RelativeLayout(this);
        WorkSpace.layerStickers.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The sticker layer is a child of the work layer and fills it, so stickers share the
        // collage's bounds.
        WorkSpace.workLayer.addView(WorkSpace.layerStickers);
        rlMainEditView.addView(WorkSpace.workLayer);
        WorkSpace.workLayer.setGridNumber(WorkSpace._gridNumber);
        WorkSpace.workLayer.setShadowSize(WorkSpace.shadowSize);
        // A stored pattern number (0 or more) takes precedence over the stored color.
        if (WorkSpace.bgImageNum >= 0)
            WorkSpace.workLayer.setCustomBackgroundImageId(WorkSpace.bgImageNum);
        else
            WorkSpace.workLayer.setCustomBackgroundColorId(WorkSpace.bgColorNum);
        WorkSpace.workLayer.setCustomBorderId(WorkSpace.borderImageNum);
    }

    /* Buttons of the grid, ratio, background and frame panels; a button's tag is its number */
    private void fillToolPanels() {
        // Grid labels count from 1 while tags count from 0, e.g. the button labelled "3" sets grid
        // 2.
        for (int i = 0; i < WorkSpace.TotalNormalGridCount; i++) {
            addToolButton(R.id.llGrids, i, String.valueOf(i + 1), null);
        }
        for (int i = 0; i < WorkSpace.ratioButtonResourceIds.length; i++) {
            addToolButton(R.id.llRatios, i, RATIOS[i][0] + ":" + RATIOS[i][1], getResources().getDrawable(WorkSpace.ratioButtonResourceIds[i]));
        }
        for (int i = 0; i < WorkSpace.selColors.length; i++) {
            addToolButton(R.id.llBackgrounds, i, null, new ColorDrawable(WorkSpace.selColors[i]));
        }
        for (int i = 0; i < WorkSpace.bgImagePatternResourceIds.length; i++) {
            addToolButton(R.id.llBackgrounds, WorkSpace.selColors.length + i, null, getResources().getDrawable(WorkSpace.bgImagePatternResourceIds[i]));
        }
        addToolButton(R.id.llFrames, -1, getString(R.string.collage_no_frame), null);
        for (int i = 0; i < WorkSpace.TOTAL_FRAMES; i++) {
            // Each frame thumbnail is decoded synchronously from the assets at about 80x80.
            Bitmap frame = ImageLoader.getInstance().loadImageSync("assets://images/frames/s_frame_" + i + ".png", new ImageSize(80, 80));
            addToolButton(R.id.llFrames, i, null, new BitmapDrawable(getResources(), frame));
        }
        addToolButton(R.id.llFrames, WorkSpace.TOTAL_FRAMES, getString(R.string.collage_download_frame), null);
    }

    private void addToolButton(int panelId, int num, String text, Drawable background) {
        // Buttons are squares of a twelfth of the screen height, e.g. 160 px on a 1920 px tall
        // screen.
        int size = WorkSpace.screenHeight / 12;
        Button button = new Button(this);
        button.setText(text);
        button.setPadding(0, 0, 0, 0);
        if (background != null)
            button.setBackgroundDrawable(background);
        button.setTag(num);
        button.setOnClickListener(toolClickListener);
        ((LinearLayout) findViewById(panelId)).addView(button, new LinearLayout.LayoutParams(size, size));
    }

    private void setRatio(int ratio) {
        WorkSpace.selectedRatio = ratio;
        // The longer side fills the work area. With 1080 and ratio 3:2 the unit is 360 and the
        // size 1080x720; with 1:2 the unit is 540 and the size 540x1080.
        int unit = WorkSpace.maxWorkWidhtHeight / Math.max(RATIOS[ratio][0], RATIOS[ratio][1]);
        WorkSpace.workLayer.setSize(unit * RATIOS[ratio][0], unit * RATIOS[ratio][1]);
        LinearLayout llRatios = (LinearLayout) findViewById(R.id.llRatios);
        for (int i = 0; i < llRatios.getChildCount(); i++) {
            // Child i is ratio i because fillToolPanels adds the ratio buttons in index order.
            llRatios.getChildAt(i).setSelected(i == ratio);
        }
    }

    private void setFrame(String fullImagePath) {
        // The loader reports back to onBitmapLoadedSuccess or onBitmapLoadedFailed of this
        // activity.
        if (fullImagePath != null)
            new UrlToBitmap().convertToBitmap(this, fullImagePath, null, "Frame is loading...", this);
    }

    /* Shows the tool panel with the given id and hides the others */
    private void showPanel(int id) {
        for (int i = 0; i < llTools.getChildCount(); i++) {
            View panel = llTools.getChildAt(i);
            // A second tap on the button of an open panel closes it, and an id of 0 matches no
            // panel, so every panel is hidden.
            panel.setVisibility(panel.getId() == id && panel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGrid:
                showPanel(R.id.hsvGrids);
                break;
            case R.id.tvRatio:
                showPanel(R.id.llRatios);
                break;
            case R.id.tvBorder:
                showPanel(R.id.llBorder);
                break;
            case R.id.tvBackground:
                showPanel(R.id.hsvBackgrounds);
                break;
            case R.id.tvFrame:
                showPanel(R.id.hsvFrames);
                break;
            case R.id.tvSticker:
                showPanel(0);
                openFragment(new StickerFragment());
                break;
            case R.id.tvText:
                showPanel(0);
                WorkSpace.currentStickerImageView = null;
                openTextFragment();
                break;
            case R.id.tvSave:
                // While a fragment is open, the save button acts as its done button: text is
                // confirmed through the fragment, and stickers just close the fragment.
                if (WorkSpace.currentView instanceof TextFragment) {
                    ((TextFragment) WorkSpace.currentView).onOkButton(null);
                } else if (WorkSpace.currentView instanceof StickerFragment) {
                    gotoMainPage();
                } else {
                    showPanel(0);
                    showSaveShareDialog();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == seekBarThickness) {
            // E.g. progress 50 gives half of MAX_LINE_THICKNESS; shadow is scaled the same way
            // below.
            WorkSpace.workLayer.setLineThickness(WorkSpace.MAX_LINE_THICKNESS * progress / SEEKBAR_MAX);
        } else if (seekBar == seekBarCorner) {
            WorkSpace.workLayer.setCornerRadious(progress);
        } else if (seekBar == seekBarShadow) {
            WorkSpace.workLayer.setShadowSize(WorkSpace.MAX_SHADOW_SIZE * progress / SEEKBAR_MAX);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void openTextFragment() {
        openFragment(new TextFragment());
    }

    private void openFragment(Fragment fragment) {
        try {
            llBottomMenu.setVisibility(View.GONE);
            fragment_continer.setVisibility(View.VISIBLE);
            // Executing pending transactions right away attaches the fragment before this method
            // returns; losing state is accepted rather than throwing after onSaveInstanceState.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_continer, fragment).commitAllowingStateLoss();
            // currentView is what onBackPressed, gotoMainPage and the save button check to see
            // whether a fragment is open.
            WorkSpace.currentView = fragment;
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    public void gotoMainPage() {
        try {
            // Every sticker is deactivated before returning to the bottom menu.
            WorkSpace.resetAllStickerActive();
            if (WorkSpace.currentView != null)
                getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commitAllowingStateLoss();
            WorkSpace.currentView = null;
            getSupportFragmentManager().executePendingTransactions();
            fragment_continer.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open fragment and only leaves the activity when none is open.
        if (WorkSpace.currentView != null) {
            gotoMainPage();
        } else {
            super.onBackPressed();
        }
    }

    /* A tap on an empty cell asks for its photo; a tap on a full one changes it */
    @Override
    public void onRequestImage(int num) {
        requestedImage = num;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRequestPopupMenu(int num, Point point) {
        // The popup request has no menu of its own; it asks for a new photo for the cell, just
        // like a tap.
        onRequestImage(num);
    }

    @Override
    public void onSelectedSticker(StickerImageView stickerImageView) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = Utils.getPath(this, data.getData());
            // The decode is limited to a square the size of the work area, so a large photo is
            // loaded smaller.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + path,
                    new ImageSize(WorkSpace.maxWorkWidhtHeight, WorkSpace.maxWorkWidhtHeight));
            if (bitmap != null)
                WorkSpace.workLayer.setImageBitmap(bitmap, requestedImage);
        } else if (resultCode == RESULT_FRAME && data != null) {
            // The downloaded frame URL comes back in the same extra that onCreate reads.
            setFrame(data.getStringExtra("fullImagePath"));
        }
    }

    /* The downloaded frame arrived */
    @Override
    public void onBitmapLoadedSuccess(Bitmap bitmap) {
        // The downloaded frame is applied as a bitmap instead of a numbered border.
        WorkSpace.workLayer.setCustomBorderBitmap(bitmap);
    }

    @Override
    public void onBitmapLoadedFailed() {
        Toast.makeText(this, R.string.info_error, Toast.LENGTH_SHORT).show();
    }

    private void showSaveShareDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reuses the blender's save and share layout with its effect option hidden.
        dialog.setContentView(R.layout.blender_save_share_add_picture);
        dialog.findViewById(R.id.tvEffect).setVisibility(View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Both buttons save first, and sharing sends the saved file, so a failed save
                // (null) shares nothing.
                String path = saveCollage();
                if (path == null)
                    return;
                if (view.getId() == R.id.tvShare) {
                    Utils.trackEvent("CollageActivity", "Share");
                    Utils.shareImage(MainActivity.this, Uri.fromFile(new File(path)));
                } else {
                    Utils.trackEvent("CollageActivity", "SAVE");
                    Toast.makeText(MainActivity.this, "Image is saved at " + path, Toast.LENGTH_SHORT).show();
                }
            }
        };
        dialog.findViewById(R.id.tvSave).setOnClickListener(listener);
        dialog.findViewById(R.id.tvShare).setOnClickListener(listener);
        dialog.show();
    }

    /* Writes the collage in its own size under <external storage>/<app name>; returns its path, or null */
    private String saveCollage() {
        // Done first, so the drawn bitmap shows every sticker in its inactive state.
        WorkSpace.resetAllStickerActive();
        File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        myDir.mkdirs();
        // Names are precise to the second, so two saves within the same second write to the same
        // file.
        String currentTimeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
        File file = new File(myDir, "Collage_" + currentTimeStamp + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            WorkSpace.workLayer.getContentBitmap(WorkSpace.width, WorkSpace.height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Scanning registers the new JPEG with the media store, so gallery apps list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Utils.printLogException(e);
            Toast.makeText(this, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial ad is shown as the editor closes.
        Utils.displayFullScreenAds(mInterstitialAd);
        // Clearing the static references keeps the closed activity, its views and the cell bitmaps
        // from being held until the next collage.
        Arrays.fill(WorkSpace.imageBitmaps, null);
        WorkSpace.currentStickerImageView = null;
        WorkSpace.currentView = null;
        WorkSpace.mainActivity = null;
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        super.onDestroy();
    }
}
