/*
 * Single-photo screen that sends the current file to one of three editors: adjust, mirror or
 * shape. Each editor is started for a result with request code 1. Every launch carries the same
 * three extras: the file as INTENT_FILE, a done-to-finish flag, and a one-element INTENT_FILES
 * array. The file field comes from the core parent class, and the lifecycle overrides only call
 * through to it.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

import java.io.File;

public class PhotoActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.PhotoActivity {
	private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 101;

	@Override
	protected void adjustPhoto() {
		Intent intent = new Intent(this, PhotoAdjustBaseActivity.class);
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });
		startActivityForResult(intent, 1);
	}

	@Override
	protected void editPhoto() {
		Context packageContext = this;
		// The package name comes from the installed app's PackageInfo, so the component below
		// resolves inside this same app.
		PackageInfo pi = AppUtils.getPackageInfo(packageContext);
		String pkg = pi.packageName;
		Intent intent = new Intent();

		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });
		// The mirror editor is named by a fully qualified class string rather than a class
		// literal, so the target is looked up at runtime.
		String classs = "com.weldero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity";
		intent.setComponent(new ComponentName(pkg, classs));

		startActivityForResult(intent, 1);
	}

	@Override
	protected void shapeEditPhoto() {
		Intent intent = new Intent(this, PhotoShapeBaseActivity.class);
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	protected void shareToMessenger() {
	}

}
