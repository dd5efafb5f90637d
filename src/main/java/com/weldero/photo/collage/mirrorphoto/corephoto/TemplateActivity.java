/*
 * Shows collage templates on a two-page pager, with tab buttons that switch pages;
 * getCollageActivity tells which editor a chosen layout opens.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.TabsPagerAdapter;

/**
 * Collage templates: a tab of shape (curve) layouts and one of grids; a tap opens the collage editor of
 * the layout with empty cells.
 */
public class TemplateActivity extends FragmentActivity {

	protected ViewPager vPager;

	/**
	 * Curve layouts open the shape collage editor; any other layout opens the grid collage editor.
	 */
	public Class getCollageActivity(ILayout layout) {
		return layout instanceof ICurve ? PhotoCollageSBaseActivity.class : PhotoCollageBaseActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template);
		AppUtils.init(this);

		vPager = (ViewPager) findViewById(R.id.template_pager);
		// The pages are fragments, so they are managed by the support fragment manager.
		vPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
	}

	public void onTabClick(View view) {
		// The curves button selects page 0; any other tab view selects page 1.
		vPager.setCurrentItem(view.getId() == R.id.template_curves_btn ? 0 : 1);
	}
}
