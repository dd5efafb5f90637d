/*
 * Builds a framed photo. A fresh start opens the frame chooser, whose result carries two URLs.
 * showFramed looks these up in the image loader's disk cache, decodes them and hands them to
 * compose. The composed bitmap and both URLs are kept in fields. On recreation only the URLs and
 * the saved file's path survive in the bundle, and the picture is composed again from the cache.
 * Save and share both go through save, which writes each composition at most once, so a share
 * after a save reuses the same file.
 */
package com.weldero.photo.collage.effect.pip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * The PIP editor: the photo (extra Utils.PIP_IMAGE_PATH) is put into a frame chosen in
 * CategoryPIPImagesActivity, which leaves the frame ("original_url") and its window mask ("thumb_url")
 * in the image loader's disk cache. The picture can then be saved and shared.
 */
public class PIPActivity extends Activity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult so that only the frame chooser's result is handled.
	 */
	private static final int REQUEST_PIP_FRAME = 1;

	private String imagePath;
	private ImageView ivPIP;
	private Bitmap pipBitmap;
	/**
	 * File the current composition was written to. It is reset to null when a new frame is shown,
	 * so the next save writes a fresh file.
	 */
	private File savedFile;
	/**
	 * Cache keys of the shown frame and mask, kept only so the saved instance state can rebuild
	 * the picture.
	 */
	private String frameUrl;
	private String maskUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pip_main);
		ivPIP = (ImageView) findViewById(R.id.ivPIP);
		findViewById(R.id.tvFrame).setOnClickListener(this);
		findViewById(R.id.tvSave).setOnClickListener(this);
		findViewById(R.id.tvShare).setOnClickListener(this);
		imagePath = getIntent().getStringExtra(Utils.PIP_IMAGE_PATH);
		// No saved state means a first launch, so the chooser opens at once. On recreation the
		// saved file is kept only if the picture could be composed again.
		if (savedInstanceState == null) {
			chooseFrame();
		} else if (showFramed(savedInstanceState.getString("original_url"), savedInstanceState.getString("thumb_url"))
				&& savedInstanceState.getString("saved_file") != null) {
			savedFile = new File(savedInstanceState.getString("saved_file"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// When no picture is shown nothing is stored, so on recreation showFramed gets null URLs
		// and returns false.
		if (pipBitmap != null) {
			outState.putString("original_url", frameUrl);
			outState.putString("thumb_url", maskUrl);
			if (savedFile != null) {
				outState.putString("saved_file", savedFile.getAbsolutePath());
			}
		}
	}

	private void chooseFrame() {
		Intent intent = new Intent(this, CategoryPIPImagesActivity.class);
		intent.putExtra(Utils.PIP_IMAGE_PATH, imagePath);
		startActivityForResult(intent, REQUEST_PIP_FRAME);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PIP_FRAME && resultCode == RESULT_OK && data != null) {
			if (showFramed(data.getStringExtra("original_url"), data.getStringExtra("thumb_url"))) {
				// A new composition makes the earlier saved file stale.
				savedFile = null;
			} else {
				Toast.makeText(this, R.string.info_error, Toast.LENGTH_SHORT).show();
			}
		}
		// With no picture at all after the result, for example a cancelled first choice, the
		// activity closes. If an earlier picture is shown, a failed new choice keeps it on screen.
		if (pipBitmap == null) {
			finish();
		}
	}

	/** Shows the photo in the cached frame and mask; false when one of the three can't be read. */
	private boolean showFramed(String frameUrl, String maskUrl) {
		// The photo is decoded again at full size from imagePath on every call, so each frame
		// change re-reads the file.
		Bitmap photo = BitmapFactory.decodeFile(imagePath);
		Bitmap frame = decodeCached(frameUrl);
		Bitmap mask = decodeCached(maskUrl);
		if (photo == null || frame == null || mask == null) {
			return false;
		}
		pipBitmap = compose(photo, frame, mask);
		this.frameUrl = frameUrl;
		this.maskUrl = maskUrl;
		ivPIP.setImageBitmap(pipBitmap);
		return true;
	}

	private Bitmap decodeCached(String url) {
		// A null URL, or one missing from the disk cache, yields null, which showFramed treats as
		// failure.
		File file = url == null ? null : ImageLoader.getInstance().getDiskCache().get(url);
		return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** The photo, centre-cropped to the frame's size, shows through the mask's opaque part; the frame lies on top. */
	private Bitmap compose(Bitmap photo, Bitmap frame, Bitmap mask) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// The larger of the two ratios makes the photo cover the whole frame. Example: for a
		// 600x400 frame and a 300x300 photo, scale is max(2, 1.33) = 2. The photo is drawn 600x600
		// and shifted by (400-600)/2 = -100 vertically to centre it.
		float scale = Math.max((float) width / photo.getWidth(), (float) height / photo.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((width - photo.getWidth() * scale) / 2, (height - photo.getHeight() * scale) / 2);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(photo, matrix, paint);
		// DST_IN keeps the already drawn photo only where the mask has alpha. The mask is
		// stretched to the frame size, so the two sizes need not match.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), paint);
		// The frame is drawn last and unmasked, so it covers the masked photo wherever the frame
		// is opaque.
		canvas.drawBitmap(frame, 0, 0, null);
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvFrame:
			chooseFrame();
			break;
		case R.id.tvSave:
			if (save()) {
				// save returned true, so savedFile is set here.
				Toast.makeText(this, getString(R.string.pip_saved, savedFile.getAbsolutePath()), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tvShare:
			if (save()) {
				Utils.shareImage(this, Uri.fromFile(savedFile));
			}
			break;
		}
	}

	/** Writes the picture once to the app's picture folder; false when there is none or it can't be written. */
	private boolean save() {
		if (pipBitmap == null) {
			return false;
		}
		if (savedFile == null) {
			// The file is named by a timestamp under the app's root folder. savedFile is assigned
			// only after the copy returns, so a failed write leaves it null and the next save
			// tries again.
			File file = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
			try {
				AppUtils.getInstantce().copyImageToFile(pipBitmap, file);
				savedFile = file;
			} catch (IOException e) {
				Utils.printLogException(e);
				Toast.makeText(this, R.string.info_error, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
}
