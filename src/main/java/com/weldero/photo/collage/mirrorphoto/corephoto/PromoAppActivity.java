/*
 * Shows a list of promoted apps, each row holding a name, a description and an image read from the
 * external cache directory. Tapping a row opens that app's store page for its package name. The
 * activity finishes at once when it has no apps to show, and the Up button also finishes it.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppModel;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

import java.util.List;

public class PromoAppActivity extends Activity {

	private ListView promoLv;
	private List appList;
	private ArrayAdapter appAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.init(this);

		// The activity finishes before any layout is set when there is nothing to list; the return
		// keeps the rest of setup from running after finish().
		if (appList == null || appList.size() == 0) {
			finish();
			return;
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_promo_app);

		promoLv = (ListView) this.findViewById(R.id.promo_lv);
		appAdapter = new ArrayAdapter(PromoAppActivity.this, R.layout.item_promo_app, appList) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row;
				// A recycled convertView is reused as the row. Otherwise the item layout is
				// inflated into a new LinearLayout with attachToRoot true, so every row this
				// adapter returns is a LinearLayout and the cast in the else branch holds.
				if (convertView == null) {
					row = new LinearLayout(getContext());
					LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					inflater.inflate(R.layout.item_promo_app, row, true);
				} else
					row = (LinearLayout) convertView;
				TextView promoTv1 = (TextView) row.findViewById(R.id.promo_item_tv1);
				TextView promoTv2 = (TextView) row.findViewById(R.id.promo_item_tv2);
				ImageView promoIv = (ImageView) row.findViewById(R.id.promo_item_iv);
				AppModel promoApp = (AppModel) getItem(position);
				if (promoApp != null) {
					promoTv1.setText(promoApp.getAppName());
					promoTv2.setText(promoApp.getAppDesc());
					// The image path is the external cache directory, a slash and the item's promo
					// URL; when no bitmap is read, the ImageView is left as it is.
					Bitmap bmp = AppUtils.readFileBitmap(getExternalCacheDir() + "/" + promoApp.getPromoUrl(), 1);

					if (bmp != null)
						promoIv.setImageBitmap(bmp);
				}

				return row;
			}
		};

		promoLv.setAdapter(appAdapter);

		promoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppModel promoApp = (AppModel) appAdapter.getItem(position);
				String appPkg = promoApp.getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPkg)));
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so all menu selections count as handled, not only Home.
		if (item.getItemId() == android.R.id.home)
			finish();

		return true;
	}
}
