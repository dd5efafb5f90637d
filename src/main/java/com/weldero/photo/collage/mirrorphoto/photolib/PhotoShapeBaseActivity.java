/*
 * Shape editor subclass that, when the ad hook runs, loads sticker categories into the parent's
 * shapeStickers list. fetchStickers sends the last saved timestamp to a remote service. A Changed
 * reply is cached with its new timestamp and then parsed; any other non-empty status reuses the
 * cached JSON. A network error, or the user cancelling the progress dialog, falls back to
 * fetchStickerOffline, which uses the cache or else a bundled stickers.json asset. displayImages
 * turns each category into a ShapeSticker that holds a Sticker for each of its sub-items.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.sticker.Sticker;
import com.weldero.photo.collage.mirrorphoto.model.ShapeSticker;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.PhotoShapeBaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoShapeBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoShapeBaseActivity {

	private static final String TAG = "PhotoShapeBaseActivity";

	ArrayList<String> fullImages = new ArrayList<>();

	@Override
	protected void createHelper() {
		helper = new PhotoShapeBaseHelper(this);
	}

	protected void initAdv() {
		Utils.initAds(PhotoShapeBaseActivity.this, null);
		// Sticker loading is tied to the ad hook, so it runs each time the parent calls initAdv.
		fetchStickers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void fetchStickers() {
		final ProgressDialog pDialog = new ProgressDialog(PhotoShapeBaseActivity.this, R.style.MyProgressDialogTheme);
		pDialog.setTitle("Please wait...");
		pDialog.setMessage("Getting list of stickers...");
		pDialog.setCancelable(true);

		// Only a user cancel falls back to the offline list; the request callbacks handle their own results
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				fetchStickerOffline();
			}
		});
		pDialog.show();

		// A fresh Volley queue is created on every call.
		RequestQueue queue1 = Volley.newRequestQueue(PhotoShapeBaseActivity.this);

		// The query carries the timestamp that the last Changed reply saved under datetimeCollage.
		String urlStickers = "https://www.sticker-service.example/api/v16.0/admin/collage/getData.php?" + "datetime="
				+ Utils.getDateTime(this, "datetimeCollage");
		StringRequest request = new StringRequest(Request.Method.GET, urlStickers, new Response.Listener<String>() {
			@Override
			public void onResponse(String responceString) {
				try {
					// If the dialog is no longer showing, it was either cancelled, which already
					// started the offline load, or dismissed. The late reply is then dropped, so
					// categories are not added a second time.
					if (!pDialog.isShowing())
						return;
					pDialog.dismiss();
					JSONObject responseObject = new JSONObject(responceString);
					String status = responseObject.optString("status");

					// optString returns an empty string for a missing key, so a reply with no
					// status loads nothing.
					if (status != null && !status.toString().equals("")) {
						if (status.toString().equals("Changed")) {
							String dateTime = responseObject.optString("datetime");
							// A Changed reply without a datetime is neither cached nor shown.
							if (dateTime != null && !dateTime.equals("")) {
								Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", dateTime);
								Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", responceString);
								displayImages(responceString);
							}

						} else {
							// Any other non-empty status shows the reply that an earlier Changed
							// response cached.
							displayImages(Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce"));
						}
					}

				} catch (Exception e) {
					// A body that fails to parse ends here: the dialog is already dismissed and
					// the offline list is not tried.
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// This uses the same showing check as the success path, so a cancel followed by an
				// error does not load the offline list twice.
				if (!pDialog.isShowing())
					return;
				pDialog.dismiss();
				Utils.printLogException(error);
				fetchStickerOffline();
			}
		});
		// The 5000 ms timeout with zero retries means a slow server falls back to the offline list
		// after a single attempt.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue1.add(request);
	}

	private void fetchStickerOffline() {
		String jsonResponce = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
		// An empty cache means no Changed reply has been stored yet, so the bundled stickers.json
		// asset is read instead.
		if (jsonResponce.equals("")) {
			try {
				jsonResponce = Utils.readFromAssets(PhotoShapeBaseActivity.this, "stickers.json");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// This check covers a null or empty result from the asset read; only when both sources
		// give nothing does the user see the error toast.
		if (jsonResponce != null && !jsonResponce.equals("")) {
			displayImages(jsonResponce);
		} else {
			Toast.makeText(PhotoShapeBaseActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Parses {category:[{name, preview, color_code, sub_category:[{preview, full_image}]}]} and
	 * appends one ShapeSticker per category to shapeStickers, without clearing the list first.
	 */
	private void displayImages(final String jsonString) {

		try {
			JSONObject shapeObject = new JSONObject(jsonString);
			JSONArray jsonArray = shapeObject.optJSONArray("category");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonCategoryObject = jsonArray.optJSONObject(i);
					if (jsonCategoryObject != null) {
						ShapeSticker shapeSticker = new ShapeSticker();
						String categoryName = jsonCategoryObject.optString("name");
						shapeSticker.setCategoryName(categoryName);

						String categoryURL = jsonCategoryObject.optString("preview");
						shapeSticker.setCategoryImage(categoryURL);

						String sticker_category_color = "#" + jsonCategoryObject.optString("color_code");

						JSONArray jsonArraySubCategory = jsonCategoryObject.optJSONArray("sub_category");
						ArrayList<IOperation> arrayListThumbURLs = new ArrayList<>();

						// optString never returns null and the colour string always starts with
						// "#", so in practice only a missing sub_category array skips the items,
						// leaving that category's list empty.
						if (categoryName != null && categoryURL != null && sticker_category_color != null
								&& jsonArraySubCategory != null) {
							for (int j = 0; j < jsonArraySubCategory.length(); j++) {
								try {
									JSONObject jsonOb = jsonArraySubCategory.optJSONObject(j);
									if (jsonOb != null) {
										// getString throws when preview or full_image is missing;
										// the per-item catch then skips only that entry and keeps
										// the rest.
										String thumbURL = jsonOb.getString("preview");
										String fullImageUrl = jsonOb.getString("full_image");

										String categoryNameAll = jsonCategoryObject.optString("name");
										String categoryUrl = jsonCategoryObject.optString("preview");

										// Each Sticker repeats its category's name and preview and
										// records the category index i; for example, items of the
										// third category get 2.
										arrayListThumbURLs.add(new Sticker(categoryNameAll, categoryUrl, thumbURL, fullImageUrl, i));

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						shapeSticker.setArrayListThumbURLs(arrayListThumbURLs);
						// Categories with no usable items are still added, with an empty sticker
						// list.
						shapeStickers.add(shapeSticker);
					} else
						Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
				}
			} else
				Log.i(TAG, "displayImages: JSONArray is " + jsonArray);

		} catch (Exception e) {
			// Malformed JSON at the top level stops parsing, and any categories already added stay
			// in the list.
			e.printStackTrace();
		}

	}

}
