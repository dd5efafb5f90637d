/*
 * Screen that downloads a JSON catalogue of picture-in-picture images and shows each category as a
 * tab. onCreate keeps the incoming image path and starts one Volley GET, showing a progress
 * dialog. A successful response is parsed into pipCategoryArray and cached in shared preferences;
 * on a network error, the cached copy is parsed instead. Either path builds a pager adapter whose
 * pages are SuperAwesomeCardFragment instances, one per category, bound to the tab strip.
 */
package com.weldero.photo.collage.effect.pip;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.pip.adapter.SuperAwesomeCardFragment;
import com.weldero.photo.collage.effect.pip.model.PIPCategory;
import com.weldero.photo.collage.effect.pip.model.PIPSubCategory;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPIPImagesActivity extends FragmentActivity {

	private static final String TAG = "CategoryPIPImages";

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	public String cameraOrGalleryImagePath;
	private PagerSlidingTabStripAdapter adapter;

	private ArrayList<PIPCategory> pipCategoryArray = new ArrayList<PIPCategory>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_pip_images_activity);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		Intent intent = getIntent();
		// getStringExtra yields null when the launching intent carries no such extra.
		cameraOrGalleryImagePath = intent.getStringExtra(Utils.PIP_IMAGE_PATH);
		fetchPIPData();
		Utils.initAds(this,null);
	}

	private void fetchPIPData() {
		String urlJsonObj = getResources().getString(R.string.url_pip);

		final ProgressDialog pDialog = ProgressDialog.show(this, "Please wait...",
				"Fetching category list...");
		
		// Request a string response from the provided URL.
        StringRequest jsonObjReq = new StringRequest(
                Request.Method.GET, urlJsonObj,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String jsonObj) {
                    	try {
							// Parsing comes before the dialog is dismissed and the adapter is
							// built, so the adapter sees the filled category list.
							displayImages(jsonObj);
							pDialog.dismiss();
							// The raw string is cached even if parsing found no categories, and it
							// becomes the fallback for later network errors.
							Utils.saveValue(CategoryPIPImagesActivity.this, "new_pip_found", jsonObj);
				            adapter = new PagerSlidingTabStripAdapter(
									getSupportFragmentManager(), pipCategoryArray);
				            
				            pager.setAdapter(adapter);
				            // Converts 4 dp to pixels for the gap between pages; at a density of
				            // 2.0 this gives 8 px.
				            final int pageMargin = (int) TypedValue.applyDimension(
				                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				                            .getDisplayMetrics());
				            pager.setPageMargin(pageMargin);
				            tabs.setViewPager(pager);
						} catch (Exception e) {
							e.printStackTrace();
							// Closing the dialog here keeps it from staying on screen when
							// building the pager throws.
							pDialog.dismiss();
						}
                    }
                }, 
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    	try {
                    		Utils.printLog(TAG, "Error: " + error.getMessage());
                            // fall back to the last cached response
                            String json = Utils.getSharePref(
                                    CategoryPIPImagesActivity.this, "new_pip_found");
                            // Only a previously cached response can fill the tabs; with none, a
                            // toast is shown instead.
                            if (json != null) {
                            	displayImages(json);
                            	adapter = new PagerSlidingTabStripAdapter(
                            			getSupportFragmentManager(), pipCategoryArray);
                            	pager.setAdapter(adapter);
                            	tabs.setViewPager(pager);
                            } else {
                            	Toast.makeText(CategoryPIPImagesActivity.this,"Something goes wrong, Please try again",Toast.LENGTH_LONG).show();
                            }
                            // The dialog is closed on both the cached and the toast branches.
                            pDialog.dismiss();
                        } catch (Exception e1) {
                        }
                    }
                });
        // Add the request to the RequestQueue.
		Volley.newRequestQueue(CategoryPIPImagesActivity.this).add(jsonObjReq);
	}

	/**
	 * Appends one PIPCategory per category entry to pipCategoryArray rather than replacing it, and
	 * any JSON error is only printed, leaving whatever was added so far.
	 */
	private void displayImages(String jsonObj) {
		try {
			JSONObject jObj = new JSONObject(jsonObj);
			JSONArray jCateArray = jObj.optJSONArray("category");

			// A missing or empty "category" array adds nothing, which leaves the pager with zero
			// tabs.
			if (jCateArray != null && jCateArray.length() > 0) {
				for (int i = 0; i < jCateArray.length(); i++) {
					JSONObject object = jCateArray.getJSONObject(i);
					String categoryName = object.optString("name");
					JSONArray jDownloadUrlArray = object.optJSONArray("sub_category");
					// Categories without a non-empty "sub_category" array are skipped entirely, so
					// tab positions count only the categories that are kept.
					if (jDownloadUrlArray != null
							&& jDownloadUrlArray.length() > 0) {

						ArrayList<PIPSubCategory> pipSubCategory = new ArrayList<PIPSubCategory>();
						for (int k = 0; k < jDownloadUrlArray.length(); k++) {
							JSONObject jObject = jDownloadUrlArray
									.optJSONObject(k);
							// optString returns an empty string for a missing key, so absent URLs
							// become "" rather than null.
							String orig_url = jObject.optString("orig_url");
							String thumb_url = jObject.optString("thumb_url");
							String sample_url = jObject
									.optString("sample_url");
							pipSubCategory.add(new PIPSubCategory(sample_url,
									thumb_url, orig_url));
						}

						pipCategoryArray.add(new PIPCategory(categoryName,
								pipSubCategory));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pages and titles come straight from the category list, so the tab count equals the number of
	 * kept categories.
	 */
	public class PagerSlidingTabStripAdapter extends FragmentPagerAdapter {
		private ArrayList<PIPCategory> pipCategory = new ArrayList<PIPCategory>();

		public PagerSlidingTabStripAdapter(FragmentManager fm,
				ArrayList<PIPCategory> pipCategory) {
			super(fm);
			// Stores the caller's list reference, not a copy.
			this.pipCategory = pipCategory;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pipCategory.get(position).getName();
		}

		@Override
		public int getCount() {
			return pipCategory.size();
		}

		@Override
		public Fragment getItem(int position) {
			SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
			Bundle args = new Bundle();
			args.putInt("position", position);
			// putSerializable takes a Serializable, so PIPCategory has to be one; the key is
			// spelled as it stands.
			args.putSerializable("pipCateogry", pipCategory.get(position));
			fragment.setArguments(args);
			return fragment;
		}
	}
}
