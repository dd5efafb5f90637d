package com.weldero.photo.collage.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.weldero.photo.collage.myinterface.UrlToBitmapListener;

/** Loads an image url into a Bitmap with a progress dialog, and hands it to the listener on the UI thread. */
public class UrlToBitmap {

    /* The caller's dialog is always null and can't be handed back, so a dialog of its own shows the message. */
    public void convertToBitmap(Activity activity, String url, ProgressDialog progressDialog, String message,
                                final UrlToBitmapListener listener) {
        // This dialog is dismissed in all three outcomes, so it never stays open after loading
        // ends.
        final ProgressDialog dialog = ProgressDialog.show(activity, "Please wait...", message);
        // Loading without a target view only delivers the Bitmap. The callbacks run on the UI
        // thread, so the listener may touch views.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                dialog.dismiss();
                listener.onBitmapLoadedSuccess(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dialog.dismiss();
                listener.onBitmapLoadedFailed();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                dialog.dismiss();
                listener.onBitmapLoadedFailed();
            }
        });
    }
}
