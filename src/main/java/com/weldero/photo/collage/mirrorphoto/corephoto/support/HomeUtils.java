/*
 * Launch helpers for the home screen's store, mail, Instagram and share links. Each builds an
 * intent from the package name or string resources, and most fall back when no app handles the
 * first choice.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.weldero.photo.collage.R;

/**
 * The homes' links: rate the app, write to us, our Instagram page, share the app, our other apps.
 */
public class HomeUtils {

	private static final String MARKET = "market://";
	private static final String PLAY_STORE = "https://play.google.com/store/apps/";

	// opens the store app, or the store's web page when there is none
	private static void goStore(Activity activity, String path) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + path)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE + path)));
		}
	}

	public static void goRate(Activity activity) {
		goStore(activity, "details?id=" + activity.getPackageName());
	}

	public static void goMoreApps(Activity activity) {
		// Searches the store for the publisher named in the home_developer string.
		goStore(activity, "search?q=pub:" + activity.getString(R.string.home_developer));
	}

	public static void goFeedback(Activity activity) {
		// SENDTO with a mailto Uri limits the choice to mail apps. The app name is the subject,
		// and a toast shows when no mail app is installed.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.getString(R.string.home_feedback_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppUtils.showToast(activity, activity.getString(R.string.info_error));
		}
	}

	public static void goInstagram(Activity activity) {
		Uri page = Uri.parse("https://instagram.com/_u/" + activity.getString(R.string.home_instagram_user));
		try {
			// setPackage sends the page to the Instagram app; if it is not installed, the same
			// link opens in any viewer, such as a browser.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, page).setPackage("com.instagram.android"));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
		}
	}

	public static void goShare(Activity activity) {
		// Shares the app name and its web store link as plain text through a chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
				+ PLAY_STORE + "details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
	}
}
