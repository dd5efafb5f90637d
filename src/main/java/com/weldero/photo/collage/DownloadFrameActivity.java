/*
 * Shows frame categories as a list and each category's frames as a grid, then passes the chosen
 * frame's full-image path on. When online, onCreate requests the category JSON with Volley;
 * otherwise fetchFrameOffline uses the saved response, then the bundled frames.txt asset. Every
 * source ends in displayImages, which refills the parallel per-category lists that both adapters
 * and click listeners index by position. In birthday mode, set by either intent flag, only
 * categories named birthday are kept, the category list is hidden, and a picked frame opens
 * MainActivity; otherwise the pick goes back to the caller as a result.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this class shows frame categories fetched from an online url, falling back to the cached response or bundled assets.
 */
public class DownloadFrameActivity extends Activity {

	private static final String TAG = "BirthdayCardsActivity";

	ListView listView;
	GridView gridView;

	/**
	 * Target size given to ImageLoader for both the list and the grid previews: 140 by 140.
	 */
	ImageSize imageSize = new ImageSize(140, 140);
	/**
	 * Parallel lists filled by displayImages: one index is one category's name, preview URL,
	 * '#'-prefixed color and sub_category array.
	 */
	ArrayList<String> arrayListName = new ArrayList<>();
	ArrayList<String> arrayListCategoryURLs = new ArrayList<>();
	ArrayList<String> arrayListColorCodes = new ArrayList<>();
	ArrayList<JSONArray> arrayListJSONArray = new ArrayList<>();
	/**
	 * Full-image paths of the grid currently shown, in grid order; SubStickerAdapter appends to it
	 * and the grid click reads it by position.
	 */
	ArrayList<String> fullImages = new ArrayList<>();

	/**
	 * Read once from the intent; either flag puts the screen in birthday mode, which changes the
	 * filtering in displayImages and where a grid click goes.
	 */
	boolean isItNotificationBirthday = false;
	boolean isItByBirthdayMainClick = false;

	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.BlueTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_frame_activity);
        Utils.trackEvent("DownloadFrameActivity", "DOWNLOAD_FRAME_OPEN");

		listView = (ListView) findViewById(R.id.lstSticker);
		gridView = (GridView) findViewById(R.id.gridSticker);

		Intent intent = getIntent();
		isItNotificationBirthday = intent.getBooleanExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, false);
		isItByBirthdayMainClick = intent.getBooleanExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, false);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Loading...");
		progressDialog.setMessage("Please wait...");

		if (isItNotificationBirthday) {
            Utils.trackEvent("BirthdayActivity", "NOTIFICATION_CLICK");
		} else if (isItByBirthdayMainClick) {
            Utils.trackEvent("BirthdayActivity", "BIRTHDAY_FRAME_CLICK");
		}

		// The online path shows a cancellable dialog while the request runs; the offline path
		// shows nothing and fills the lists at once.
		if (Utils.isOnline(DownloadFrameActivity.this)) {
			fetchStickers();
		} else {
			fetchFrameOffline();
		}

		// Category clicks are wired only in normal mode, because birthday mode hides the list.
		if (!isItNotificationBirthday && !isItByBirthdayMainClick) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Cleared first because the new SubStickerAdapter appends to fullImages;
					// without this, grid positions would read the previous category's paths.
					// Spaces in the event name become underscores, so "Birthday Frames" logs as
					// FRAME_Birthday_Frames.
					fullImages.clear();
                    Utils.trackEvent("DownloadFrameActivity",
                            "FRAME_" + arrayListName.get(position).replace(" ", "_"));
					gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(position), arrayListJSONArray.get(position)));
				}
			});
		} else {
			// Birthday mode shows a heading instead of the list; the grid still shows the first
			// kept category, built by MainStickerAdapter's constructor.
			listView.setVisibility(View.GONE);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

			tvTitle.setVisibility(View.VISIBLE);

			String message = "";
			if (isItNotificationBirthday) {
				message = intent.getStringExtra(Constants.NOTIFICATION_MSG);
				try {
					// Keeps the text before the first "'s", so "Sam's birthday is today" gives
					// "Sam".
					message = message.split("'s")[0];
				} catch (Exception ex) {

				}
			}
			message = "Choose any birthday frame, create collage and share it to " + message;
			tvTitle.setText(message);
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Birthday mode starts the editor directly with the chosen path; normal mode
				// returns it to the caller with result code 90.
				if (isItNotificationBirthday || isItByBirthdayMainClick) {
					Intent intent = new Intent(DownloadFrameActivity.this, MainActivity.class);
					intent.putExtra("fullImagePath", fullImages.get(position));
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("fullImagePath", fullImages.get(position));
					setResult(90, intent);
				}
				finish();
			}
		});

        Utils.initAds(this, null);
	}

	private void fetchStickers() {

		// A local dialog, separate from the progressDialog field; cancelling it with back switches
		// to the offline data.
		final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
		progressDialog.setTitle("Please wait...");
		progressDialog.setMessage("Getting list of frames...");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
                Utils.trackEvent("DownloadFrameActivity", "DIALOG_CANCEL");
				fetchFrameOffline();
			}
		});
		progressDialog.show();

		RequestQueue queue = Volley.newRequestQueue(this);

		// The value appended is read under the key datetimeFrame, the same key the server's new
		// timestamp is saved under on a Changed reply.
		String url = getResources().getString(R.string.url_frame) + Utils.getDateTime(DownloadFrameActivity.this, "datetimeFrame");

		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				try {
					progressDialog.dismiss();

					JSONObject jsonObject = new JSONObject(response);

					String status = jsonObject.optString("status");

					// optString gives "" for a missing key, so a reply without a status ends here
					// and nothing is displayed.
					if (status == null || status.toString().equals("")) return;

					// Only a Changed reply carries a fresh list; any other status falls back to
					// the response saved last time.
					if (status.toString().equals("Changed")) {

						// List changed: store the new timestamp and response, then show it
						String datetime = jsonObject.optString("datetime");

						// A Changed reply without a datetime is dropped before anything is saved,
						// so the stored timestamp and body stay as they were.
						if (datetime == null || datetime.equals("")) return;

						// Saving both lets the next request send this timestamp and lets the
						// unchanged and offline paths reuse this body.
						Utils.saveValue(DownloadFrameActivity.this, "datetimeFrame", datetime);
						Utils.saveValue(DownloadFrameActivity.this, "FrameJsonResponce", response);

						displayImages(response);

					} else {
						//Nothing changed on the server, so display the stored response.
						displayImages(Utils.getValue(DownloadFrameActivity.this, "FrameJsonResponce"));
					}

				} catch (Exception e) {
					// Malformed JSON lands here; the dialog is already dismissed and the screen
					// stays empty.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				Utils.printLogException(error);
                Utils.trackEvent("DownloadFrameActivity", "ERROR_ONLINE");
				// Timeouts and HTTP errors fall back to the saved response or the asset.
				fetchFrameOffline();
			}
		});
		// 5000 ms timeout, zero retries, backoff multiplier 1.0, so one slow attempt quickly
		// triggers the error path.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
		queue.add(stringRequest);
	}

	private void fetchFrameOffline() {
		String response = Utils.getValue(DownloadFrameActivity.this, "FrameJsonResponce");
		// The saved server response takes priority; the bundled asset is used only when nothing
		// has been saved yet.
		if (response != null && !response.equals("")) {
            Utils.trackEvent("DownloadStickerActivity", "READ_OFFLINE_OFJECT");
			displayImages(response);
		} else {
			try {
				response = Utils.readFromAssets(DownloadFrameActivity.this, "frames.txt");

				if (response != null && !response.equals("")) {
                    Utils.trackEvent("DownloadFrameActivity", "READ_ASSET");
					displayImages(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the category JSON into the parallel lists and rebuilds both adapters; it is the
	 * single sink for online, cached and asset data.
	 */
	private void displayImages(String response) {
		arrayListName.clear();
		arrayListCategoryURLs.clear();
		arrayListColorCodes.clear();
		arrayListJSONArray.clear();
		// Cleared here because setting the list adapter rebuilds the grid, which appends fresh
		// paths.
		fullImages.clear();

		try {
			JSONObject mainJSonOb = new JSONObject(response);
			JSONArray mainJSONArray = mainJSonOb.optJSONArray("category");

			String name;
			String previewURL;
			String colorCode;
			JSONArray subJSONArray;

			if (mainJSONArray != null) {
				if (isItByBirthdayMainClick || isItNotificationBirthday) {

					for (int i = 0; i < mainJSONArray.length(); i++) {

						JSONObject jsonCategoryObject = mainJSONArray.optJSONObject(i);

						name = jsonCategoryObject.optString("name");
						// Case-insensitive match, so "Birthday" and "BIRTHDAY" categories are both
						// kept in birthday mode.
						if (name != null && name.equalsIgnoreCase("birthday")) {

							previewURL = jsonCategoryObject.optString("preview");

							// A color_code of "FF8800" becomes "#FF8800"; a missing code gives
							// just "#", which SubStickerAdapter turns into a black background.
							colorCode = "#" + jsonCategoryObject.optString("color_code");

							subJSONArray = jsonCategoryObject.optJSONArray("sub_category");

							// optJSONArray gives null when sub_category is missing or not an
							// array, so such a category is skipped.
							if (jsonCategoryObject != null && previewURL != null && colorCode != null && subJSONArray != null) {

								arrayListName.add(name);
								arrayListCategoryURLs.add(previewURL);
								arrayListColorCodes.add(colorCode);
								arrayListJSONArray.add(subJSONArray);
							}
						}

					}

				} else {

					for (int i = 0; i < mainJSONArray.length(); i++) {

						JSONObject jsonCategoryObject = mainJSONArray.optJSONObject(i);

						name = jsonCategoryObject.optString("name");

						previewURL = jsonCategoryObject.optString("preview");

						colorCode = "#" + jsonCategoryObject.optString("color_code");

						subJSONArray = jsonCategoryObject.optJSONArray("sub_category");

						if (jsonCategoryObject != null) {
							if (name != null && previewURL != null && colorCode != null && subJSONArray != null) {

								arrayListName.add(name);
								arrayListCategoryURLs.add(previewURL);
								arrayListColorCodes.add(colorCode);
								arrayListJSONArray.add(subJSONArray);

							}
						} else {
							Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
						}
					}
				}

			} else {
				Log.i(TAG, "displayImages: JSONArray is " + mainJSONArray);
			}

			// Setting this adapter also fills the grid, since MainStickerAdapter's constructor
			// builds the grid for index 0.
			listView.setAdapter(new MainStickerAdapter());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class MainStickerAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MainStickerAdapter() {
			mInflater = LayoutInflater.from(DownloadFrameActivity.this);
			// Shows the first category's frames as soon as the list is set, before any click.
			gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(0), arrayListJSONArray.get(0)));
		}

		@Override
		public int getCount() {
			return arrayListName.size();
		}

		/**
		 * Clicks use only the position into the parallel lists, so getItem and getItemId return
		 * placeholders.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			Utils.printLog(TAG, "getItemId() called with: position = [" + position + "]");
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.sticker_list_item, null);

				holder = new ViewHolder();

				holder.linearLayoutMain = (LinearLayout) convertView.findViewById(R.id.linearLayoutMain);
				holder.ivMainStickerPreview = (ImageView) convertView.findViewById(R.id.ivPreview);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The position indexes the parallel lists, so a row's preview and title always come
			// from the same category.
			ImageLoader.getInstance().displayImage(arrayListCategoryURLs.get(position), holder.ivMainStickerPreview, imageSize);
			holder.tvTitle.setText(arrayListName.get(position));
			holder.ivMainStickerPreview.setTag(position);

			return convertView;
		}
	}

	class SubStickerAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		String backgroundColor = "";
		ArrayList<String> previewImages;

		/**
		 * Sets the grid's background from the category color and collects, for each sub-category
		 * object, its preview and full-image URLs.
		 */
		public SubStickerAdapter(String aBackgroundColor, JSONArray subStickerJSONArray) {

			previewImages = new ArrayList<>();

			mInflater = LayoutInflater.from(DownloadFrameActivity.this);

			try {
				// Color.parseColor rejects malformed strings such as "#", and the catch then
				// paints the grid black.
				gridView.setBackgroundColor(Color.parseColor(aBackgroundColor));
			} catch (Exception e) {
				gridView.setBackgroundColor(Color.BLACK);
			}

			//Add All Previews To ArrayList
			for (int index = 0; index < subStickerJSONArray.length(); index++) {
				try {
					JSONObject jsonOb = subStickerJSONArray.optJSONObject(index);
					if (jsonOb != null) {
						// Preview and full image are appended together for each object, so a grid
						// position also indexes fullImages.
						previewImages.add(jsonOb.getString("preview"));
						fullImages.add(jsonOb.getString("full_image"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public int getCount() {
			return previewImages.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SubStickerViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gridview_frame_item, null);

				holder = new SubStickerViewHolder();

				holder.ivSubStickerPreview = (ImageView) convertView.findViewById(R.id.ivIcon);
				holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);

				convertView.setTag(holder);

			} else {
				holder = (SubStickerViewHolder) convertView.getTag();
			}

			// Only the preview loads into the cell; the full image path is used only when the cell
			// is clicked.
			ImageLoader.getInstance().displayImage(previewImages.get(position), holder.ivSubStickerPreview, imageSize);
			holder.ivSubStickerPreview.setTag(position);

			return convertView;
		}
	}

	/**
	 * Row views cached in the row's tag, so a recycled row skips findViewById.
	 */
	class ViewHolder {
		LinearLayout linearLayoutMain;
		ImageView ivMainStickerPreview;
		TextView tvTitle;
	}

	/**
	 * Grid-cell views cached in the cell's tag for reuse in the same way.
	 */
	class SubStickerViewHolder {
		ImageView ivSubStickerPreview;
		ProgressBar spinner;
	}
}
