/*
 * Shows the app's saved JPEG photos in a swipeable pager, one PhotoFragment per file, starting at
 * the position passed in the launching intent. The list read in onCreate backs the adapter. Each
 * button handler first copies the current page's entry into the shared file field, so sharing,
 * deleting, Instagram sharing and the edit hooks all act on the photo on screen. Deleting asks for
 * confirmation through a dialog and closes the screen once the file is gone. An OK result for
 * request code 1 makes the pager reload its pages.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.ads.InterstitialAd;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.AppAlertDialog;
import com.weldero.photo.collage.mirrorphoto.corephoto.view.PhotoFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PhotoActivity extends FragmentActivity implements
		View.OnClickListener {

	// Globals
	protected ViewPager vPager;
	protected PhotoAdapter adapter;
	/**
	 * Raw list of File objects read once in onCreate; the adapter's count and pages come straight
	 * from it, so it must not be null once the pager has its adapter.
	 */
	protected List files;
	/**
	 * Photo the last button press acted on; it is set from the current pager position just before
	 * each action and read later by the delete dialog's handler.
	 */
	protected File file;

	/**
	 * Set from the INTENT_IS_AFTER_EDIT extra, false when the extra is absent.
	 */
	protected boolean isAfterEdit;

	InterstitialAd interstitialAd;

	/**
	 * Builds a PhotoFragment for a position only when the pager asks for it; as a state pager
	 * adapter it may destroy off-screen fragments and rebuild them from saved state.
	 */
	class PhotoAdapter extends FragmentStatePagerAdapter implements
			ViewPager.OnPageChangeListener {

		public PhotoAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Fragment getItem(int position) {
			return PhotoFragment.newInstance((File) files.get(position));
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Do nothing
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Do nothing
		}

		@Override
		public void onPageSelected(int position) {
			// Do nothing
		}

		/**
		 * Runs for each live fragment when notifyDataSetChanged is called; it reloads that
		 * fragment's image in place and keeps the inherited answer, which leaves the fragment at
		 * its position instead of recreating it.
		 */
		@Override
		public int getItemPosition(Object object) {
			((PhotoFragment) object).updateImage();
			return super.getItemPosition(object);
		}
	}

	/**
	 * Only the share and delete buttons reach this, since onCreate registers it on just those two;
	 * an empty list or a null entry ends the click with no action.
	 */
	@Override
	public void onClick(View v) {
		// Check file
		if (files == null || files.size() == 0)
			return;

		int position = vPager.getCurrentItem();
		file = (File) files.get(position);
		if (file == null)
			return;

		switch (v.getId()) {
		case R.id.btn_share:
			sharePhoto();
			break;

		case R.id.btn_delete:
			deletePhoto();
			break;
		}
	}

	private void deletePhoto() {
		// Prepare dialog
		Message msg = Message.obtain(new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.arg1) {
				case DialogInterface.BUTTON_POSITIVE: {
					// The path is taken first so the media scan can be told which entry is gone;
					// the screen closes only when delete() returns true, otherwise it stays open
					// with no message.
					String path = file.getAbsolutePath();
					if (file.delete()) {
						AppUtils.scanDeleteFile(PhotoActivity.this, path);
						// Close activity
						finish();
					}
					break;
				}

				default:
					break;
				}
			}
		});

		AppAlertDialog dlg = new AppAlertDialog(this, R.string.title_warning,
				R.string.str_message_delete, android.R.string.cancel,
				android.R.string.ok, msg);
		dlg.show();
	}

	/**
	 * Sends the current file as a JPEG stream with the instagram_tag text through a system
	 * chooser; if starting the chooser throws, the error is logged and a toast is shown.
	 */
	private void sharePhoto() {
		Uri uri = Uri.fromFile(file);
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.putExtra(Intent.EXTRA_TEXT,
				PhotoActivity.this.getString(R.string.instagram_tag));
		try {
			startActivity(Intent.createChooser(share, "Share Photo"));
		} catch (Exception ex) {
			ex.printStackTrace();
			AppUtils.showToast(PhotoActivity.this,
					"Instagram not installed on your device.");
		}
	}

	/**
	 * Edit hook called from onBtnClick; it does nothing here, so the edit buttons have no effect
	 * unless a subclass overrides it.
	 */
	protected void editPhoto() {
		// Do nothing
	}

	protected void shapeEditPhoto() {
		// Do nothing
	}
	
	protected void adjustPhoto() {
		// Do nothing
	}

	/**
	 * Must run before the competition dialog call in onCreate, which receives this ad object.
	 */
	protected void initAdv() {
		interstitialAd = new InterstitialAd(this);
		Utils.initAds(this, interstitialAd);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 1 refreshes the pager; the file list is not re-read,
		// so the existing pages just reload their images through getItemPosition.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Not registered in onCreate; it uses the same guards as onClick and sends the three edit
	 * buttons to the hooks above.
	 */
	public void onBtnClick(View v) {
		if (files == null || files.size() == 0)
			return;

		int position = vPager.getCurrentItem();
		file = (File) files.get(position);
		if (file != null) {
			switch (v.getId()) {
			case R.id.btn_edit:
				editPhoto();
				break;
			case R.id.btn_shape_edit:
				shapeEditPhoto();
				break;
			case R.id.btn_adjust:
				adjustPhoto();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);

		AppUtils.init(this);

		// The launching intent must carry extras, because getExtras() is used without a null
		// check; INTENT_POSITION falls back to 0 when missing.
		Bundle bud = getIntent().getExtras();
		int position = bud.getInt("INTENT_POSITION");

		// is come from edit activity
		isAfterEdit = bud.getBoolean("INTENT_IS_AFTER_EDIT", false);

		files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(),
				".jpg");
		vPager = (ViewPager) findViewById(R.id.photos_pager);
		adapter = new PhotoAdapter(getSupportFragmentManager());
		vPager.setAdapter(adapter);
		// Set after the adapter so the position indexes the loaded list; for example, position 3
		// with ten files opens the fourth photo.
		vPager.setCurrentItem(position);

		ViewConfiguration configuration = ViewConfiguration.get(this);
		initAdv();
		// Clears the framework's private sHasPermanentMenuKey flag through reflection, so the
		// device reports no hardware menu key and the action bar shows its overflow menu; any
		// reflection failure is ignored and setup continues.
		try {
			Field f = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (f != null) {
				f.setAccessible(true);
				f.setBoolean(configuration, false);
			}
		} catch (Exception e) {
		}

		((CollegeApplication) getApplicationContext())
				.showUpdateScoreDialogIfUserRegisterdForCompetition(this,
						interstitialAd, 25);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_photo, menu);
		// The Instagram item is removed when that package is not installed, so it can only be
		// chosen when the app is present.
		if (!AppUtils.getInstantce().isPackageExisted("com.instagram.android")) {
			menu.removeItem(R.id.instagram_btn);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		// The home button closes the screen; every other item also returns true, whether it was
		// handled or not.
		if (itemId == android.R.id.home) {
			finish();
			return true;
		} else {
			int position = vPager.getCurrentItem();
			// If the current position is past the end of the list, file keeps the value from the
			// previous action.
			if (position < files.size()) {
				file = (File) files.get(position);
			}
			if (file != null) {
				if (itemId == R.id.instagram_btn) {
					shareToInstagram();
					return true;
				}
			}
			return true;
		}
	}

	protected void shareToInstagram() {
		Uri uri = Uri.fromFile(file);
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.putExtra(Intent.EXTRA_TEXT,
				PhotoActivity.this.getString(R.string.instagram_tag));
		share.setPackage("com.instagram.android");
		startActivity(share);
	}
}
