/*
 * Downloads one URL into the app's root folder on a background thread, while a non-cancelable
 * spinner dialog blocks the screen. The constructor builds the dialog, and onPreExecute shows it.
 * doInBackground returns the written file, or null on any error. onPostExecute closes the dialog,
 * then shares the file, reports its location, or asks the user to retry.
 */
package com.weldero.photo.collage.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file (a GIF) into the app's public folder behind a progress dialog,
 * then shares it, or tells where it was saved.
 */
public class DownloadFileFromURL extends AsyncTask<Void, Void, File> {

    private Activity mActivity;
    private String mUrl;
    private boolean mShare;
    private ProgressDialog mProgressDialog;

    public DownloadFileFromURL(Activity activity, String url, String progressTitle, String progressMessage, boolean share) {
        this.mActivity = activity;
        this.mUrl = url;
        this.mShare = share;
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setTitle(progressTitle);
        mProgressDialog.setMessage(progressMessage);
        mProgressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss the dialog while the copy runs.
        mProgressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog.show();
    }

    @Override
    protected File doInBackground(Void... params) {
        String name = Uri.parse(mUrl).getLastPathSegment();
        // The timestamp prefix keeps repeated downloads of the same URL apart: ".../anim/cat.gif"
        // becomes "<timestamp>_cat.gif".
        File file = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + "_" + name);
        try {
            InputStream in = new URL(mUrl).openStream();
            OutputStream out = new FileOutputStream(file);
            FileUtils.copy(in, out);
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            Utils.printLogException(e);
            // Removes a partly written file, so a failed download leaves nothing behind under the
            // root folder.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // This guard avoids dismissing a dialog that is no longer showing.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // A null result is what doInBackground returns on any exception.
        if (file == null) {
            Toast.makeText(mActivity, "Please try again...", Toast.LENGTH_SHORT).show();
        } else if (mShare) {
            Utils.shareImage(mActivity, Uri.fromFile(file));
        } else {
            Toast.makeText(mActivity, "Gif is saved at " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}
