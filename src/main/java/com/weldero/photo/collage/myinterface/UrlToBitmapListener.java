package com.weldero.photo.collage.myinterface;

import android.graphics.Bitmap;

/** Receives the bitmap UrlToBitmap loaded, or its failure. */
public interface UrlToBitmapListener {
    /**
     * Failure and cancellation both arrive as onBitmapLoadedFailed.
     */
    void onBitmapLoadedSuccess(Bitmap bitmap);

    void onBitmapLoadedFailed();
}
