/*
 * Lets the user decorate a photo passed in the launching intent with a downloaded overlay image,
 * stickers and text, then flatten the edit area into an image file to save, share or hand to an
 * external editor. Taps on the bottom menu arrive in onClick, which sets one mode flag (overlay,
 * sticker, text or opacity). The Ok/Save button and the back key then act on whichever flag is
 * set, and resetFlag clears them all. Overlay and sticker lists are fetched on first use through
 * FetchOnlineData and arrive in onDataAvailable. A thumbnail tap comes back through rvOnItemClick,
 * which loads a larger image into the overlay view or into a new sticker. Text editing depends on
 * static WorkSpace fields that onCreate fills and onDestroy clears.
 */
package com.weldero.photo.collage.blendereffect;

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
import android.view.Display;
import android.view.View;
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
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
 * The activity is its own listener for clicks, the opacity seek bar, thumbnail taps, fetched image
 * lists and sticker bitmap loads, so most of its state changes happen in these callbacks.
 */
public class OverlayMainActivity extends FragmentActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		RvOnItemClickListener, AvailableBirthdayList, UrlToBitmapListener,
		GridImagesView.OnGridImagesViewListener {

	public static final String TAG = "CollageItem";
	private InterstitialAd mInterstitialAd;
	/**
	 * Image alpha runs from 0 (invisible) to 255 (opaque), so the overlay starts fully opaque.
	 */
	private static final int DEFAULT_VISIBILITY = 255;
	RecyclerView rvCustomList, rvSubCustomList;
	LinearLayout llBottomMenu, llOpacity;
	FrameLayout flTextView;
	private TextView tvSave, tvOverlay, tvSticker, tvText, tvOpacity;
	private ImageView ivBack, ivOverlay;
	private SeekBar mSeekBarForOpacity;
	private Bitmap mBitmap = null;

	/**
	 * Mode flags: at most one is set after a menu tap, because each path calls resetFlag first.
	 * isOverlayClicked starts true so that the default overlay requested during setup takes the
	 * overlay branch of rvOnItemClick.
	 */
	boolean isStickerClicked = false, isOverlayClicked = true,
			isStickerFetched = false, isOverlayFetched = false,
			isTextClicked = false, isOpacityClicked = false,
			isBackgroundClicked = false;

	private ImageView ivSelectedFromGalleryOrCamera;
	RelativeLayout rlMainEditView;
	FrameLayout fragment_continer;
	private ArrayList<BirthdayImages> mStickerArray = new ArrayList<BirthdayImages>(),
			mOverlayArray = new ArrayList<BirthdayImages>();
	public ProgressDialog progressDialogForUriToBitmap;
	/**
	 * Stickers added since the last Ok. Ok keeps them on screen and forgets them; back removes
	 * them from the edit view.
	 */
	private ArrayList<StickerView> arrayListStickerView = new ArrayList<StickerView>();
	ProgressDialog progressDialogForOverlay = null;
	public static final int MAX_VISIBLITY = 255;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overlay_main);
		// Options must exist before initilizationView, because it requests the default overlay
		// through ImageLoader with these options, and before the intent photo is displayed.
		setDispalyImageOptionForImageLoader();
		initilizationView();
		getIntentDataFromPreviouseActivity();
		Utils.trackEvent("OverlayActivity", "OPEN");

	}

	private DisplayImageOptions options;

	/**
	 * ARGB_8888 keeps the alpha channel of transparent PNG overlays. Images fade in over 100 ms,
	 * are cached on disk and are stretched to the exact view size.
	 */
	private void setDispalyImageOptionForImageLoader() {
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new FadeInBitmapDisplayer(100)).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	private void getIntentDataFromPreviouseActivity() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int x = size.x;
		/*
		 * If from gallery and camera
		 */
		Intent intent = getIntent();
		String mImageFromGalleryOrCamera = intent
				.getStringExtra(Utils.OVERLAY_IMAGE_PATH);
		if (mImageFromGalleryOrCamera != null
				&& !mImageFromGalleryOrCamera.equals("")) {
			mImageFromGalleryOrCamera = "file://"
					+ mImageFromGalleryOrCamera.replace("file:/", "");
			mImageFromGalleryOrCamera = "file://"
					+ mImageFromGalleryOrCamera.replace("file://", "");
			ImageLoader.getInstance().displayImage(mImageFromGalleryOrCamera,
					ivSelectedFromGalleryOrCamera, options);
		}
	}

	private void initilizationView() {
		initAds();
		rlMainEditView = (RelativeLayout) findViewById(R.id.rlMainEditView);
		llBottomMenu = (LinearLayout) findViewById(R.id.llBottomMenu);
		llOpacity = (LinearLayout) findViewById(R.id.llOpacity);
		ivOverlay = (ImageView) findViewById(R.id.ivOverlay);
		rvCustomList = (RecyclerView) findViewById(R.id.hlvCustomList);
		rvSubCustomList = (RecyclerView) findViewById(R.id.hlvSubCustomList);
		tvSave = (TextView) findViewById(R.id.tvSave);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvOverlay = (TextView) findViewById(R.id.tvOverlay);
		tvOpacity = (TextView) findViewById(R.id.tvOpacity);
		tvSticker = (TextView) findViewById(R.id.tvSticker);
		tvText = (TextView) findViewById(R.id.tvText);
		fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);
		flTextView = (FrameLayout) findViewById(R.id.flTextView);
		mSeekBarForOpacity = (SeekBar) findViewById(R.id.seekBarForOpacity);
		// The bar spans 0 to 255 so that its progress can be passed straight to
		// ImageView.setImageAlpha in onProgressChanged.
		mSeekBarForOpacity.incrementProgressBy(5);
		mSeekBarForOpacity.setProgress(DEFAULT_VISIBILITY);
		mSeekBarForOpacity.setMax(MAX_VISIBLITY);
		LinearLayoutManager layoutManagerCards = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		rvCustomList.setLayoutManager(layoutManagerCards);
		LinearLayoutManager layoutManagerSubCards = new LinearLayoutManager(
				this, LinearLayoutManager.HORIZONTAL, false);
		rvSubCustomList.setLayoutManager(layoutManagerSubCards);

		ivBack.setOnClickListener(this);
		ivSelectedFromGalleryOrCamera = (ImageView) findViewById(R.id.ivSelectedFromGalleryOrCamera);
		ivSelectedFromGalleryOrCamera
				.setOnTouchListener(new MultiTouchListener());

		fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);

		tvOverlay.setOnClickListener(this);
		tvSticker.setOnClickListener(this);
		tvText.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		tvOpacity.setOnClickListener(this);
		mSeekBarForOpacity.setOnSeekBarChangeListener(this);
		// Loads the default overlay when the screen opens. This relies on isOverlayClicked being
		// true initially.
		String url = getResources().getString(R.string.url_default_overlay);
		rvOnItemClick(url);

		initForTextFragment();

	}

	private void initForTextFragment() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Publishes this activity and the screen size through static WorkSpace fields for the text
		// editing code. onDestroy resets them.
		WorkSpace.overlayMainActivity = this;
		WorkSpace.screenHeight = metrics.heightPixels;
		WorkSpace.screenWidth = metrics.widthPixels;
		// Detaches a work layer and sticker layer left in WorkSpace before deciding whether to
		// build new ones.
		if (WorkSpace.workLayer != null) {
			if (WorkSpace.layerStickers != null) {
				WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
			}
			rlMainEditView.removeView(WorkSpace.workLayer);
		}

		// New layers are built only when WorkSpace has none. onDestroy nulls them, so each fresh
		// launch rebuilds them.
		if (WorkSpace.layerStickers == null) {
			WorkSpace.workLayer = new GridImagesViewSimple((this));
			WorkSpace.layerStickers = new RelativeLayout(this);

			// The square workspace side is the smaller of 5/8 of the screen height and the screen
			// width, shrunk to 80% on extra-large screens. For a 1920x1080 screen, min(1200, 1080)
			// = 1080, or 864 on an extra-large screen.
			double maxSize = Math.min(
					WorkSpace.screenHeight * 500.0f / 800.0f,
					WorkSpace.screenWidth);
			double ratioIncrement = WorkSpace.isXLargeScreen(this) ? 0.8 : 1;
			WorkSpace.maxWorkWidhtHeight = (int) (maxSize * ratioIncrement);
			WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
			WorkSpace.height = WorkSpace.maxWorkWidhtHeight;

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// -1 is RelativeLayout.TRUE, which centres the layer in its parent.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			WorkSpace.layerStickers.setLayoutParams(lp);

			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			WorkSpace.workLayer.setLayoutParams(lp2);
			WorkSpace.workLayer.addView(WorkSpace.layerStickers);

			// The text layer lives in flTextView, which stays hidden until the user confirms text
			// with the Ok button.
			flTextView.addView(WorkSpace.workLayer);
			WorkSpace.layerStickers.bringToFront();
			flTextView.setClickable(false);
			flTextView.setVisibility(View.GONE);

			WorkSpace.layerStickers.bringToFront();

			fragment_continer.setVisibility(View.VISIBLE);
		}

	}

	public void initAds() {
		mInterstitialAd = new InterstitialAd(this);
		Utils.initAds(this, mInterstitialAd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			tvSave.setText("Ok");
			resetFlag();
			break;
		case R.id.tvOverlay:
			// Overlay and sticker modes need the network. When offline, the tap only records the
			// analytics event and the menu stays as it was.
			if (Utils.isOnline(this)) {
				resetFlag();
				llBottomMenu.setVisibility(View.GONE);
				tvSave.setText("Ok");
				onOverlayClicked();
			}
			Utils.trackEvent("OverlayActivity", "OVERLAY");
			break;
		case R.id.tvBG:
			resetFlag();
			break;
		case R.id.tvSticker:
			if (Utils.isOnline(this)) {
				resetFlag();
				llBottomMenu.setVisibility(View.GONE);
				tvSave.setText("Ok");
				onStickerClick();
			}
			Utils.trackEvent("OverlayActivity", "STICKER");
			break;
		case R.id.tvText:
			resetFlag();
			tvSave.setText("Ok");
			resetFlag();
			WorkSpace.currentStickerImageView = null;
			openTextFragment();
			Utils.trackEvent("OverlayActivity", "TEXT");
			break;
		case R.id.ivBack:
			showAreYouSureToWantToExitDialog();
			break;
		case R.id.tvSave:
			// In overlay, sticker or opacity mode this button acts as Ok and only confirms. In
			// text mode it reveals the text layer and lets the fragment apply its edit. With no
			// mode set it opens the save/share dialog. Every branch then hides sticker borders,
			// clears the flags and restores the "Save" label.
			if (isOverlayClicked || isStickerClicked || isOpacityClicked) {

			} else if (isTextClicked) {
				flTextView.setVisibility(View.VISIBLE);
				if ((TextFragment) WorkSpace.currentView != null) {
					((TextFragment) WorkSpace.currentView).onOkButton(null);
				}

			} else {
				showSaveShareDialog();
			}
			hideAllStickersBorder();
			resetFlag();
			tvSave.setText("Save");
			break;
		case R.id.tvOpacity:
			resetFlag();
			tvSave.setText("Ok");
			isOpacityClicked = true;
			llOpacity.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the list after hiding the borders makes these stickers permanent, so a later back
	 * press no longer removes them.
	 */
	private void hideAllStickersBorder() {
		int size = arrayListStickerView.size();
		for (int i = 0; i < size; i++) {
			arrayListStickerView.get(i).setControlsVisibility(false);
		}
		arrayListStickerView.clear();
	}

	/**
	 * Reuses the cached list after the first fetch; otherwise the list arrives later in
	 * onDataAvailable.
	 */
	private void onStickerClick() {
		isStickerClicked = true;
		if (isStickerFetched) { // sticker fetched
			fillStickerData(mStickerArray);
		} else { // fetch action
			fetchStickers();
		}
	}

	private void onOverlayClicked() {
		isOverlayClicked = true;
		if (isOverlayFetched) { // overlay fetched
			fillBackgroundData(mOverlayArray);
		} else {// fetch action
			fetchOverlay();
		}
	}

	public void openTextFragment() {
		try {

			// The flag is set first so that the Ok button and the back key treat the screen as
			// being in text mode.
			isTextClicked = true;
			fragment_continer.setVisibility(View.VISIBLE);
			TextFragment textfragment = new TextFragment();

			// commitAllowingStateLoss avoids an exception if the state was already saved.
			// executePendingTransactions attaches the fragment right away, before the method
			// returns.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_continer, textfragment).commitAllowingStateLoss();
			WorkSpace.currentView = textfragment;
			getSupportFragmentManager().executePendingTransactions();
		} catch (Exception e) {
			Utils.printLogException(e);
		}
	}

	private void showSaveShareDialog() {
		// A dialog with no title and a fully transparent window background, so only the custom
		// layout shows.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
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
				Utils.trackEvent("OverlayActivity", "SAVE");
			}
		});
		/* dialog box share */
		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetFlag();
				dialog.dismiss();
				new StoreImage(true).execute();
				Utils.trackEvent("OverlayActivity", "Share");

			}
		});
		/* dialog box effect */
		tvEffect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					resetFlag();
					dialog.dismiss();
					// Flattens the edit area into a JPEG at quality 90 in the app cache, then
					// passes its file URI to the external editor. The edited result returns
					// through onActivityResult.
					String fname = "temp.jpg";
					File tempFile = new File(getCacheDir().getAbsolutePath()
							+ File.separator + fname);
					FileOutputStream out = new FileOutputStream(tempFile);
					getBitmapFromView(rlMainEditView).compress(
							Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();
					Utils.trackEvent("OverlayActivity", "Effect");
					Utils.aviaryWithResultBack(OverlayMainActivity.this,
							Uri.parse("file://" + tempFile.getAbsolutePath()),
							null);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the editor returns an image URI for request 501, the whole result intent is
		// forwarded to the caller with code 2989 and this screen closes. A null intent or URI
		// leaves the screen open.
		if (requestCode == 501) {
			try {
				Uri editedImageUri = data.getData();
				if (editedImageUri != null) {
					setResult(2989, data);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * This method fetch overlay from URL
	 */
	private void fetchOverlay() {
		// The fetched flag is set when the request starts, so later taps reuse mOverlayArray
		// instead of fetching again. The activity is passed as the listener that receives the
		// list.
		if (Utils.isOnline(this)) {
			isOverlayFetched = true;
			String url = getResources().getString(R.string.url_overlay);
			new FetchOnlineData(this, "overlay", url, "overlay.json", this);
		}
	}

	/**
	 * This method fetch sticker from URL
	 */
	private void fetchStickers() {
		if (Utils.isOnline(this)) {
			// Sticker fetching is also triggered from fillStickerData when the cached list is
			// empty, so the Ok label is set here as well.
			tvSave.setText("Ok");
			isStickerFetched = true;
			String url = getResources().getString(R.string.url_sticker);
			new FetchOnlineData(this, "stickers", url, "stickers.json", this);
		}
	}

	// Helper Methods
	private void resetFlag() {
		// Reset all flag
		rvCustomList.setVisibility(View.GONE);
		rvSubCustomList.setVisibility(View.GONE);
		llBottomMenu.setVisibility(View.VISIBLE);
		llOpacity.setVisibility(View.GONE);
		isOpacityClicked = false;
		isStickerClicked = false;
		isOverlayClicked = false;
		isTextClicked = false;
		isBackgroundClicked = false;
	}

	@Override
	public void rvOnItemClick(String strImageUri) {
		// Thumbnail URLs are rewritten to the large transparent version. For example,
		// ".../small/a.jpg" becomes ".../full/a.png". A cancelable progress dialog is shown when
		// loading starts and is dismissed on failure, completion or cancel.
		if (isOverlayClicked) {
			String s = strImageUri;
			s = s.replace("small", "full"); // for high resolution image
			s = s.replace(".jpg", ".png");
			// for transparent background
			ImageLoader.getInstance().displayImage(s, ivOverlay, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressDialogForOverlay = ProgressDialog.show(
									OverlayMainActivity.this,
									"Please wait...", "Loading overlay...");
							progressDialogForOverlay.setCancelable(true);
							super.onLoadingStarted(imageUri, view);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							progressDialogForOverlay.dismiss();
							super.onLoadingFailed(imageUri, view, failReason);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							progressDialogForOverlay.dismiss();
							super.onLoadingComplete(imageUri, view, loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							progressDialogForOverlay.dismiss();
							super.onLoadingCancelled(imageUri, view);
						}
					});
		} else if (isStickerClicked) {
			// Sticker thumbnails map to the "big" image. UrlToBitmap reports back through
			// onBitmapLoadedSuccess or onBitmapLoadedFailed.
			String s = strImageUri;
			s = s.replace("small", "big");
			new UrlToBitmap().convertToBitmap(this, s,
					progressDialogForUriToBitmap, "Sticker is loading...", this);
		}

	}

	@Override
	public void onDataAvailable(ArrayList<BirthdayImages> birthdayImages) {
		// The list is routed by the mode that is current when it arrives. If neither overlay nor
		// sticker mode is set by then, the list is not shown.
		if (isOverlayClicked) {
			fillBackgroundData(birthdayImages);
		} else if (isStickerClicked) {
			fillStickerData(birthdayImages);
		}
	}

	/**
	 * The adapter also receives rvSubCustomList, and both lists are made visible. Unlike stickers,
	 * an empty overlay list is shown as it is.
	 */
	private void fillBackgroundData(ArrayList<BirthdayImages> birthdayImages) {
		mOverlayArray = birthdayImages;
		ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(
				mOverlayArray, rvSubCustomList, this);
		rvCustomList.setAdapter(thumbImageViewAdapter);
		rvCustomList.setVisibility(View.VISIBLE);
		rvSubCustomList.setVisibility(View.VISIBLE);
	}

	private void fillStickerData(ArrayList<BirthdayImages> birthdayImages) {
		mStickerArray = birthdayImages;
		// An empty sticker list triggers another fetch, which happens only while online.
		if (mStickerArray.size() > 0) {
			ThumbImageViewAdapter thumbImageViewAdapter = new ThumbImageViewAdapter(
					mStickerArray, rvSubCustomList, this);
			rvCustomList.setAdapter(thumbImageViewAdapter);
			rvCustomList.setVisibility(View.VISIBLE);
			rvSubCustomList.setVisibility(View.VISIBLE);
		} else {
			fetchStickers();
		}
	}

	@Override
	public void onBitmapLoadedSuccess(Bitmap bitmap) {
		// Each loaded sticker is placed on top of the edit area and tracked as unsaved until the
		// next Ok.
		StickerImageView stickerImageView = new StickerImageView(this);
		stickerImageView.setImageBitmap(bitmap);
		rlMainEditView.addView(stickerImageView);
		arrayListStickerView.add(stickerImageView);
	}

	@Override
	public void onBitmapLoadedFailed() {
	}

	/**
	 * Renders the view at its current size, drawing its background first and its content on top. A
	 * zero width or height makes createBitmap throw, which both callers catch.
	 */
	public Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Shows a non-cancelable progress dialog, waits about 200 ms in the background, then writes
	 * the flattened edit area to external storage. Afterwards it either opens a share chooser or
	 * shows the saved path, depending on isShare.
	 */
	class StoreImage extends AsyncTask<Void, Void, Void> {

		String fileSavedPath;
		ProgressDialog pDialog;
		boolean isShare = false;

		StoreImage(boolean share) {
			isShare = share;
		}

		@Override
		protected void onPostExecute(Void result) {
			pDialog.dismiss();
			saveImageFromView();
			// saveImageFromView sets the path to null on failure, so nothing is shared or
			// announced.
			if (fileSavedPath == null) return;
			if (isShare) {
				// Shares the saved file as a file URI under a wildcard type, along with a link in
				// the text extra.
				Intent shareimage = new Intent(android.content.Intent.ACTION_SEND);
				shareimage.setType("*/*");
				shareimage.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + fileSavedPath));
				shareimage.putExtra(Intent.EXTRA_TEXT,
						"https://app-link.example/overlay");
				startActivity(Intent.createChooser(shareimage, "Share Collage"));
			} else {
				Toast.makeText(OverlayMainActivity.this,
						"Overlay Image is saved at " + fileSavedPath,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// The Holo dialog theme is used only from API 11, where it exists.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				pDialog = new ProgressDialog(new ContextThemeWrapper(
						OverlayMainActivity.this,
						android.R.style.Theme_Holo_Dialog));
			} else {
				pDialog = new ProgressDialog(OverlayMainActivity.this);
			}
			pDialog.setTitle("Saving Image");
			pDialog.setMessage("Please wait, while image is saving");
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		private void saveImageFromView() {
			// Files go into a folder named after the app at the root of external storage. mkdirs
			// does nothing if the folder already exists.
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + File.separator
					+ getResources().getString(R.string.app_name));
			myDir.mkdirs();

			// Names have one-second resolution, so two saves within the same second target the
			// same file, and the earlier file is deleted first.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMdd_HH_mm_ss");
			String currentTimeStamp = dateFormat.format(new Date());

			String fname = "Overlay_" + currentTimeStamp + ".png";
			File file = new File(myDir, fname);
			fileSavedPath = file.getAbsolutePath();
			if (file.exists())
				file.delete();
			try {
				FileOutputStream out = new FileOutputStream(file);

				Bitmap viewBitmap = getBitmapFromView(rlMainEditView);

				viewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

				out.flush();
				out.close();
				// Registers the new file with the media scanner so that gallery apps can list it.
				MediaScannerConnection.scanFile(OverlayMainActivity.this,
						new String[] { fileSavedPath },
						new String[] { "image/png" }, null);
			} catch (Exception e) {
				// A failure clears the path so that onPostExecute stops early, and shows an error
				// toast on the UI thread.
				e.printStackTrace();
				fileSavedPath = null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(OverlayMainActivity.this,
								"Some thing wrong happen", Toast.LENGTH_SHORT)
								.show();
						pDialog.dismiss();
					}
				});
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back in overlay or opacity mode only leaves the mode, keeping the chosen overlay and
		// alpha. In sticker mode it removes the stickers added since the last Ok. In text mode it
		// closes the text editor. With no mode set it asks whether to exit.
		if (isOverlayClicked || isOpacityClicked) {

		} else if (isStickerClicked) {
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
	 * Deactivates all WorkSpace stickers, forgets the current fragment, pops the back stack and
	 * runs the pop at once. It then empties and hides the fragment container.
	 */
	public void gotoMainPage() {
		try {
			WorkSpace.resetAllStickerActive();
			if (WorkSpace.currentView != null) {
				getSupportFragmentManager().beginTransaction().remove(
						WorkSpace.currentView);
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
	 * The dialog can't be dismissed by touching outside it; only "Yes" finishes the activity.
	 */
	private void showAreYouSureToWantToExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
	 * Removes from the edit area only the stickers tracked since the last Ok; confirmed stickers
	 * remain.
	 */
	private void removeAllUnsavedStickers() {
		int size = arrayListStickerView.size();
		for (int i = 0; i < size; i++) {
			rlMainEditView.removeView(arrayListStickerView.get(i));
		}
		arrayListStickerView.clear();
	}

	@Override
	public void onRequestImage(int position) {
	}

	@Override
	public void onRequestPopupMenu(int position, Point point) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar.getId() == R.id.seekBarForOpacity) {
			// Only the overlay image changes alpha; the base photo and stickers are not affected.
			ivOverlay.setImageAlpha(progress);
		}

	}

	@Override
	public void onSelectedSticker(com.weldero.photo.collage.classes.StickerImageView stickerImageView) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onDestroy() {
		// Shows the interstitial ad, closes any sticker loading dialog, detaches the shared layers
		// and nulls every WorkSpace field set in onCreate. The next launch therefore rebuilds the
		// layers and holds no reference to this activity.
		resetFlag();
		Utils.displayFullScreenAds(mInterstitialAd);
		if (progressDialogForUriToBitmap != null
				&& progressDialogForUriToBitmap.isShowing()) {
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
		WorkSpace.overlayMainActivity = null;
		WorkSpace.screenHeight = 0;
		WorkSpace.screenWidth = 0;
		WorkSpace.workLayer = null;
		WorkSpace.layerStickers = null;
		super.onDestroy();
	}
}
