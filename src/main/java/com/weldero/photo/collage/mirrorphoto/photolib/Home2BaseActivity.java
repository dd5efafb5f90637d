/*
 * Home screen: onCreate picks a random background and fills a ViewPager with .jpg files from the
 * public DCIM/Camera folder, or shows the ad view when none are found. On first launch it copies
 * the bundled background images to the app folder, and an image shared by another app goes
 * straight to the editor. Buttons open a camera, the system picker or the local gallery, and
 * picked or shared files all pass through goEditorActivity into PhotoFiltersBaseActivity. The
 * files list is shared between onCreate and PhotoAdapter.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HomeUtils;
import com.weldero.photo.collage.mirrorphoto.photolib.view.PhotoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Home2BaseActivity extends FragmentActivity implements PopupMenu.OnMenuItemClickListener{
	/**
	 * Preference key that stays true until CopyPhotosTask has written every bundled image.
	 */
	private static final String PREF_IS_FIRST_START = "PREF_IS_FIRST_START";
	/**
	 * Passed to getExternalStoragePublicDirectory, which resolves it under the external storage
	 * root.
	 */
	private static final String CAMERA_FOLDER = "/DCIM/Camera/";
	// for launching camera application
	public static final int ACTION_CAMERA_PIC_REQUEST = 103;

	// for launching gallery application
	private static final int ACTION_GALLERY_PIC_REQUEST = 101;
	/**
	 * Set by the first back press and cleared 2000 ms later; a second press while it is true
	 * exits.
	 */
	protected boolean doubleBackToExitPressedOnce;
	private PopupMenu popupMenu;
	private ViewPager vPager;
	private PhotoAdapter adapter;
	/**
	 * Raw list filled by searchPhotos; PhotoAdapter sizes the pager by it and casts each entry to
	 * File.
	 */
	protected List files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		AppUtils.init(this);

		RelativeLayout homeRL = (RelativeLayout) findViewById(R.id.home_rl);
		TypedArray images = getResources().obtainTypedArray(R.array.bgImages);
		Random rand = new Random();
		// rand.nextInt(length) yields 0..length-1, so any bgImages entry can be picked; with 4
		// entries the index is 0 to 3.
		homeRL.setBackgroundResource(images.getResourceId(rand.nextInt(images.length()), -1));

		files = searchPhotos();

		// The pager is set up only when photos exist; otherwise vPager and adapter stay null and
		// the ad view is shown instead.
		if(files !=null && files.size()>0) {
			findViewById(R.id.photos_pager).setVisibility(View.VISIBLE);
			vPager = (ViewPager) findViewById(R.id.photos_pager);
			adapter = new PhotoAdapter(getSupportFragmentManager());
			vPager.setAdapter(adapter);

			//start the pager at a random photo
			int pos = (int) (Math.random() * files.size());
			// Math.random() is below 1.0, so pos falls in 0..size-1; size 5 with 0.93 gives 4.65,
			// truncated to 4.
			vPager.setCurrentItem(pos);
		}else{
			findViewById(R.id.adView).setVisibility(View.VISIBLE);
		}
		//copy photo in the very first launch
		if(CfManager.getInstantce().getPrefValue(PREF_IS_FIRST_START, true)){
			// Runs off the main thread; the pref is cleared only after every image is copied, so a
			// failed copy is retried on the next launch.
			new CopyPhotosTask().execute();
		}

		// The popup is anchored to the gift button, and onClick shows it when that button is
		// tapped.
		popupMenu = new PopupMenu(this, findViewById(R.id.bt_home_gift));
		popupMenu.inflate(R.menu.activity_main_popup);
		popupMenu.setOnMenuItemClickListener(this);

		//handle intent from other app
		Intent intent = getIntent();
		// Only SEND intents with an image MIME type reach the editor; the Uri comes from getData
		// first and from the first ClipData item otherwise.
		if(intent!=null && intent.getAction()!=null && "android.intent.action.SEND".equals(intent.getAction())){
			String type = intent.getType();
			if(type !=null && type.indexOf("image/")!=-1){
				// Any failure while resolving the shared file is swallowed, leaving the home
				// screen as it is.
				try {
					Uri selectedImage = intent.getData();
					File file = null;
					if(selectedImage!=null) {
						file = new File(FileUtils.getPath(this, selectedImage));
					}
					// getClipData exists from API 16, hence the SDK check before the fallback.
					if(file==null && Build.VERSION.SDK_INT>=16 && intent.getClipData()!=null){
						ClipData clipData = intent.getClipData();
						selectedImage = clipData.getItemAt(0).getUri();
						String path = FileUtils.getPath(this, selectedImage);
						if(path !=null) {
							file = new File(path);
						}
					}
					if(file !=null){
						goEditorActivity(file);
					}
				}catch (Exception e){
				}
			}
		}
	}


	@Override
	public void onBackPressed() {
		// super.onBackPressed runs only on a second press inside the window.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {
			doubleBackToExitPressedOnce = true;
			Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// The Handler posts to the main thread and resets the flag after 2000 ms, so the next
			// press warns again.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

	/**
	 * Click handler for the four home buttons, dispatched by view id; other ids are ignored.
	 */
	public void onClick(View view){
		int id = view.getId();
		if(id == R.id.bt_home_camera){
			goCamera();
		}else if(id == R.id.bt_home_gallery){
			goGallery();
		}else if(id == R.id.bt_home_more){
			// null means no INTENT_FILE extra is added.
			goMore(null);
		}else if(id == R.id.bt_home_gift){
			popupMenu.show();
		}
	}

	protected void goCamera() {
		Intent i = new Intent(this, CameraCollageSActivity.class);
		startActivity(i);
	}


	protected void goGallery() {
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(i, "Select Photo"),
				ACTION_GALLERY_PIC_REQUEST);
	}

	protected void goMore(Uri uri) {
		Intent i = new Intent(this, GalleryActivity.class);
		if(uri !=null){
			i.putExtra("INTENT_FILE", new File(uri.getPath()));
		}
		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and request codes other than the gallery one are ignored.
		if (resultCode == RESULT_OK) {
			Uri selectedImage;
			switch (requestCode) {
				case ACTION_GALLERY_PIC_REQUEST:
					selectedImage = data.getData();
					File file =null;
					if(selectedImage!=null) {
						String path = FileUtils.getPath(this, selectedImage);
						if(path !=null) {
							file = new File(path);
						}
					}else{
						AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
					}
					// goEditorActivity ignores null, so an empty Uri or an unresolved path starts
					// nothing.
					goEditorActivity(file);
					break;
			}
		}
	}

	/**
	 * Starts PhotoFiltersBaseActivity with a one-element INTENT_FILES array holding the chosen
	 * file, and INTENT_FILE naming a new timestamped .jpg in the app root folder; null does
	 * nothing.
	 */
	public void goEditorActivity(File file){
		if (file != null) {
			Intent i = new Intent(this, PhotoFiltersBaseActivity.class);
			i.putExtra("INTENT_FILES", new File[]{file});
			i.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp()+".jpg"));
			startActivity(i);
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int id = menuItem.getItemId();
		if(id == R.id.btn_rate){
			HomeUtils.goRate(this);
		}else if(id == R.id.btn_contact){
			HomeUtils.goFeedback(this);
		}else if(id == R.id.btn_instagram){
			HomeUtils.goInstagram(this);
		}else if(id == R.id.btn_share){
			HomeUtils.goShare(this);
		}else if(id == R.id.btn_more_apps){
			HomeUtils.goMoreApps(this);
		}

		// Always returns true, marking the click as handled even for ids outside the five listed.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Never returns null: a null result from readFiles leaves the list empty.
	 */
	protected List searchPhotos(){
		File folder = Environment.getExternalStoragePublicDirectory(CAMERA_FOLDER);
		ArrayList l = new ArrayList();

		List l2 = AppUtils.readFiles(folder, ".jpg");
		if(l2!=null){
			l.addAll(l2);
		}
		return l;
	}

	/**
	 * Writes each bgImages resource as an image file into the app root folder, named "000"
	 * followed by index+1, so index 0 gives 0001.jpg and index 9 gives 00010.jpg.
	 */
	private class CopyPhotosTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			TypedArray images = getResources().obtainTypedArray(R.array.bgImages);
			File folder = AppUtils.getInstantce().getRootFolder();
			try {

				for(int i=0; i<images.length(); i++){
					int id = images.getResourceId(i, -1);
					Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
					File file = new File(folder, "000"+(i+1)+".jpg");
					AppUtils.getInstantce().copyImageToFile(bm, file);
				}
				// Reached only when the loop completes; any Throwable skips it, so the task runs
				// again on the next launch.
				CfManager.getInstantce().setPrefValue(PREF_IS_FIRST_START, false);
			}catch (Throwable e){
				e.printStackTrace();
			}
			return null;
		}
	}


	/**
	 * Pager adapter over files that builds one PhotoFragment per position and, as a
	 * FragmentStatePagerAdapter, keeps only the saved state of off-screen pages.
	 */
	class PhotoAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

		public PhotoAdapter(FragmentManager fm) {
			super(fm);
		}


		@Override
		public Fragment getItem(int position) {
			// The cast assumes each entry in files is a File.
			return PhotoFragment.newInstance((File)files.get(position));
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * Called by the pager on notifyDataSetChanged; each live fragment reloads its image, and
		 * the inherited result keeps it in place instead of recreating it.
		 */
		@Override
		public int getItemPosition(Object object) {
			((PhotoFragment) object).updateImage();
			return super.getItemPosition(object);
		}

	}
}
