/*
 * Static helpers used by the effect screens: intent-extra keys, logging, interstitial ad loading
 * and showing, values in the default SharedPreferences, a connectivity check, asset and file path
 * helpers, and starting the share chooser or the external photo editor. The helpers keep no state
 * of their own between calls. Each preference helper works on the default preferences of the
 * context it is given.
 */
package com.weldero.photo.collage.effect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.aviary.ImageEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.weldero.photo.collage.BuildConfig;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Extra keys under which a photo's path is passed to the PIP, overlay and blender screens.
     * PIPActivity and its frame chooser both use PIP_IMAGE_PATH.
     */
    public static final String PIP_IMAGE_PATH = "PIP_IMAGE_PATH";
    public static final String OVERLAY_IMAGE_PATH = "OVERLAY_IMAGE_PATH";
    public static final String BLENDER_IMAGE_PATH = "BLENDER_IMAGE_PATH";

    /** Request code of the external photo editor; its result's data is the edited image. */
    public static final int AVIARY_REQUEST = 501;

    public static class MyPaper {
        public static final String USED_PIP_IMAGES = "USED_PIP_IMAGES";
    }

    /**
     * Only writes the category and action to the log at info level.
     */
    public static void trackEvent(String category, String action) {
        Log.i("Analytics", category + " / " + action);
    }

    public static void printLog(String tag, String message) {
        // Debug messages appear only in debug builds, while printLogException logs in every build.
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void printLogException(Exception e) {
        Log.e(TAG, "Exception", e);
    }

    public static void initAds(Activity activity, InterstitialAd interstitialAd) {
        // A null ad is ignored, so screens without ads can call this, as CameraBaseActivity does
        // with null.
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void displayFullScreenAds(InterstitialAd interstitialAd) {
        // The ad is shown only once it has finished loading. Otherwise the call does nothing and
        // does not retry.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /* Values and settings share the default SharedPreferences with CfManager. */
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveValue(Context context, String key, String value) {
        // apply commits asynchronously, but a read right after this already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // A missing key reads as an empty string here, while getSharePref returns null for it, so
        // callers must check the right case.
        return preferences(context).getString(key, "");
    }

    public static boolean getBooleanSharePref(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static String getSharePref(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void resetReferral(Context context) {
        // Stores an empty string, which getValue cannot tell apart from a missing key.
        saveValue(context, "referral_id", "");
    }

    public static String getDateTime(Context context, String key) {
        try {
            // The stored value is URL-encoded in UTF-8, and a missing key encodes to an empty
            // string. The catch runs only if the encoding were unsupported.
            return URLEncoder.encode(getValue(context, key), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Besides answering, this shows a no-internet toast when offline, so callers need not report
     * it themselves. Call it on a thread that can show toasts.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static String getPath(Context context, Uri uri) {
        // Both path lookups delegate to FileUtils.getPath, so getPath and getFilePath give the
        // same result.
        return FileUtils.getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String readFromAssets(Context context, String fileName) throws IOException {
        // Reads the whole asset into memory as UTF-8 text. The finally block closes the stream
        // even when copying throws.
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static String getSaveFilePath(Activity activity) {
        // Builds a timestamped path in the app-specific external files folder. The file itself is
        // not created here.
        return new File(activity.getExternalFilesDir(null), AppUtils.getTimeStamp() + ".jpg").getAbsolutePath();
    }

    public static String createFileForShare(Activity activity, File source) throws IOException {
        // Copies source to a new timestamped file in the app's root folder and returns its path.
        // Copy errors propagate as IOException.
        File file = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        AppUtils.copyFile(source, file);
        return file.getAbsolutePath();
    }

    public static void shareImage(Activity activity, Uri imageUri) {
        // A URI without a scheme is treated as a bare path and turned into a file URI before
        // sharing.
        if (imageUri.getScheme() == null) {
            imageUri = Uri.fromFile(new File(imageUri.getPath()));
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
    }

    public static void aviaryWithResultBack(Activity activity, Uri imageUri, String[] tools) {
        Intent editor = new Intent(activity, ImageEditorActivity.class);
        editor.setData(imageUri);
        // With a null tools array the tools-list extra is simply left out.
        if (tools != null) {
            editor.putExtra("tools-list", tools);
        }
        // The edited result arrives in the caller's onActivityResult with requestCode
        // AVIARY_REQUEST.
        activity.startActivityForResult(editor, AVIARY_REQUEST);
    }
}
