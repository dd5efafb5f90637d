/*
 * Lets the user choose photos from the device's JPEG images and returns their file paths to the
 * caller. init starts a background thread that runs getGalleryPhotos, then posts the list to the
 * main thread to fill the grid adapter and show or hide the empty-gallery image. The intent action
 * picks the mode. ACTION_PICK returns one "single_path" on the first tap. The multi-pick actions
 * let the user toggle grid cells up to the max count from the intent extras, then return an
 * "INTENT_PATHS" array once at least the min count is selected. onCreate must call initImageLoader
 * before init, because init passes the loader into the adapter.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.GalleryAdapter;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.GalleryAdapter.CustomGallery;

import java.util.ArrayList;
import java.util.Collections;

public class MultiPhotoPickerActivity extends Activity {

	protected Button btnGalleryOk;
	private Button freeCollageBtn;

    protected GalleryAdapter adapter;

	protected ImageLoader imageLoader;

    protected GridView gridGallery;
    protected Handler handler;

	protected ImageView imgNoMedia;

	protected String action;

	/**
	 * currentNumOfSelected mirrors the adapter's selection size and is only used for the title;
	 * min and max come from the intent extras in onCreate, defaulting to 0 and 10.
	 */
	protected int currentNumOfSelected;
	protected int maxNumOfSelected;
	protected int minNumOfSelected;

	protected AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			int cCount = adapter.getSelected().size();
			boolean isSelected = adapter.isSelected(position);
            // Only unselected cells are blocked at the limit, so a selected cell still reaches
            // changeSelection; e.g. with max 2 and two already selected, tapping a third cell
            // shows the toast and changes nothing.
            if (cCount >= maxNumOfSelected && !isSelected)
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_exceed_max_selected_photos));
            else
                adapter.changeSelection(v, position);
			// Recounted after either branch so the title always matches the adapter's real
			// selection.
			currentNumOfSelected = adapter.getSelected().size();
			updateActionbarTitle();
		}
	};

	protected View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			ArrayList<CustomGallery> selected = adapter.getSelected();
			// With the default min of 0, an empty selection passes and returns an empty path
			// array.
			if (selected.size() >= minNumOfSelected) {
				String[] allPath = new String[selected.size()];

				for (int i = 0; i < allPath.length; i++) {
					allPath[i] = selected.get(i).sdcardPath;
				}

				// Paths are placed in the order that the adapter's getSelected list returns them.
				Intent data = new Intent().putExtra("INTENT_PATHS", allPath);
                setResult(RESULT_OK, data);
				finish();
            } else {
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_min_selected_photos, minNumOfSelected));
			}
		}
	};

	View.OnClickListener mOkFreeCollageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			ArrayList<CustomGallery> selected = adapter.getSelected();
			if (selected.size() >= minNumOfSelected) {
				String[] allPath = new String[selected.size()];

				for (int i = 0; i < allPath.length; i++) {
					allPath[i] = selected.get(i).sdcardPath;
				}

				Intent data = new Intent().putExtra("INTENT_PATHS", allPath);
				// The extra flag is the only difference from mOkClickListener, so the caller can
				// tell which of the two buttons ended the pick.
				data.putExtra("INTENT_FOR_FREE_COLLAGE", true);
				setResult(RESULT_OK, data);
				finish();
            } else {
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_min_selected_photos, minNumOfSelected));
			}
		}
	};

	AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// Single-pick mode finishes on the first tap, so no selection state is kept.
			CustomGallery item = adapter.getItem(position);
			Intent data = new Intent().putExtra("single_path", item.sdcardPath);
            setResult(RESULT_OK, data);
			finish();
		}
	};

	private void checkImageStatus() {
		if (adapter.isEmpty())
			imgNoMedia.setVisibility(View.VISIBLE);
		else
			imgNoMedia.setVisibility(View.GONE);
	}

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and the weak memory cache lets
	 * the garbage collector reclaim thumbnails; the configuration is applied to the shared
	 * ImageLoader singleton.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

    /**
     * Runs on the worker thread started in init. The query filters the DATA column with the SQL
     * LIKE pattern "%jpg", so only paths ending in jpg are kept, and it sorts by ascending _ID;
     * only DATA is read into each item.
     */
    protected ArrayList<CustomGallery> getGalleryPhotos() {
        ArrayList<CustomGallery> galleryList = new ArrayList<>();

		String projection[] = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID };
		String selection = MediaStore.Images.Media.DATA+ " like ?";
		String selectionArgs[] = { "%jpg" };
		String sort = MediaStore.Images.Media._ID;

		Cursor cursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				selection, selectionArgs, sort);
		try {
			if (cursor != null) {
				// A null cursor, zero rows or a thrown exception all return whatever was collected
				// so far, possibly an empty list, which makes checkImageStatus show the no-media
				// image.
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
                        CustomGallery item = new CustomGallery();
						item.sdcardPath = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						galleryList.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// newest photos first
		Collections.reverse(galleryList);
		return galleryList;
	}

	/**
	 * Requires action to be non-null and imageLoader to be initialised. The Handler is created
	 * here on the main thread, so runnables posted from the worker run on the UI thread.
	 */
	protected void init() {
		handler = new Handler();
		gridGallery = (GridView) findViewById(R.id.grid_gallery);
		gridGallery.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		btnGalleryOk = (Button) findViewById(R.id.btn_galley_ok);
		// Actions are compared case-insensitively; an action matching none of the three branches
		// leaves the grid without an item click listener.
		if (action.equalsIgnoreCase("ACTION_MULTIPLE_PICK")) {
			freeCollageBtn = (Button) findViewById(R.id.btn_free_collage_ok);
			freeCollageBtn.setOnClickListener(mOkFreeCollageClickListener);

			findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
			gridGallery.setOnItemClickListener(mItemMulClickListener);
			adapter.setMultiplePick(true);

		} else if (action.equalsIgnoreCase("ACTION_PICK")) {
			findViewById(R.id.bottom_ll).setVisibility(View.GONE);
			gridGallery.setOnItemClickListener(mItemSingleClickListener);
			adapter.setMultiplePick(false);

        } else if (action.equalsIgnoreCase("ACTION_MULTIPLE_PICK_WITH_OK_BTN")) {
			// This mode reuses the multi-pick layout but hides the free-collage button and
			// relabels the main button.
			freeCollageBtn = (Button) findViewById(R.id.btn_free_collage_ok);
			freeCollageBtn.setVisibility(View.GONE);
            btnGalleryOk.setText(getString(R.string.menu_ok));

            findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
            gridGallery.setOnItemClickListener(mItemMulClickListener);
            adapter.setMultiplePick(true);
        }

		gridGallery.setAdapter(adapter);
		imgNoMedia = (ImageView) findViewById(R.id.img_no_media);

		// The OK listener is attached in every mode, even though single-pick mode hides the bottom
		// bar that holds it.
		btnGalleryOk.setOnClickListener(mOkClickListener);

		new Thread() {

			@Override
			public void run() {
				final ArrayList<CustomGallery> photos = getGalleryPhotos();
				// The adapter is changed only inside this posted runnable, so it is never touched
				// off the UI thread.
				handler.post(new Runnable() {

					@Override
					public void run() {
						adapter.addAll(photos);
						checkImageStatus();
					}
				});
			};
		}.start();

	}

	protected void initAdv() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_photo_picker);
		if (null != getActionBar())
			getActionBar().setDisplayHomeAsUpEnabled(true);

		if (getIntent().getExtras() != null) {
            minNumOfSelected = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MIN_NUM", 0);
            maxNumOfSelected = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
        } else {
            minNumOfSelected = 0;
            maxNumOfSelected = 10;
        }

		currentNumOfSelected = 0;
		// The title is set before the action check, so a finishing activity still shows "0 / max"
		// briefly.
		updateActionbarTitle();

		initAdv();

		action = getIntent().getAction();
		// Returning here keeps init from calling equalsIgnoreCase on a null action.
		if (action == null) {
			finish();
			return;
		}

		initImageLoader();
		init();
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		// Returns true for every item, so no menu item falls through to the default handling.
		return true;
	}

	protected void updateActionbarTitle() {
		// With 3 selected and max 10, the title renders as five non-breaking spaces followed by
		// bold "3 / 10".
		setTitle(Html.fromHtml(""
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<strong>"
				+ currentNumOfSelected + " / " + maxNumOfSelected + "</strong>"));
	}
}
