/*
 * Requests an image list once, as soon as the object is constructed. A progress dialog covers the
 * screen until Volley answers on the main thread. A good response is stored under fileName, then
 * parsed and handed to the listener. On error, the stored copy is parsed instead, so the last list
 * received works offline. parse turns the JSON into BirthdayImages, one per category, each holding
 * the preview URLs of its sub-categories.
 */
package com.weldero.photo.collage.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.effect.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches an online image list (R.string.url_blender, url_sticker, url_overlay, url_birthday) and hands its
 * categories to the listener. A list has the frames' shape:
 * {"category":[{"name":"..", "preview":"<url>", "sub_category":[{"preview":"<url .../small/<category>/<file>>"}]}]}
 * The last list received is kept under fileName; when the request fails, that cached copy is shown.
 */
public class FetchOnlineData {

    public FetchOnlineData(final Activity activity, String title, String url, final String fileName,
                           final AvailableBirthdayList listener) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "Please wait...", "Getting list of " + title);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The raw body is stored before parsing, so even a body that parses to no
                // categories replaces the cached copy.
                Utils.saveValue(activity, fileName, response);
                listener.onDataAvailable(parse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Utils.printLogException(error);
                String cached = Utils.getValue(activity, fileName);
                // With no stored copy there is nothing to show, and the listener is not called at
                // all, only the toast.
                if (cached.equals("")) {
                    Toast.makeText(activity, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
                } else {
                    listener.onDataAvailable(parse(cached));
                }
            }
        });
        // Five-second timeout, no retries and a backoff of 1, so one slow attempt switches
        // straight to the cached list.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        // A new request queue is created for each fetch.
        Volley.newRequestQueue(activity).add(request);
    }

    private static ArrayList<BirthdayImages> parse(String response) {
        ArrayList<BirthdayImages> categories = new ArrayList<>();
        try {
            // The whole loop sits inside one try block. If a category lacks "name" or
            // "sub_category", parsing stops there and the categories built so far are returned.
            // For example, with three categories where the second has no "sub_category", only the
            // first is kept.
            JSONArray jsonCategories = new JSONObject(response).getJSONArray("category");
            for (int i = 0; i < jsonCategories.length(); i++) {
                JSONObject category = jsonCategories.getJSONObject(i);
                JSONArray subCategory = category.getJSONArray("sub_category");
                ArrayList<String> images = new ArrayList<>();
                for (int k = 0; k < subCategory.length(); k++) {
                    images.add(subCategory.getJSONObject(k).getString("preview"));
                }
                // The category preview is optional because optString gives an empty string when
                // the key is missing, while "name" is required.
                categories.add(new BirthdayImages(category.getString("name"), category.optString("preview"), images));
            }
        } catch (JSONException e) {
            Utils.printLogException(e);
        }
        return categories;
    }
}
