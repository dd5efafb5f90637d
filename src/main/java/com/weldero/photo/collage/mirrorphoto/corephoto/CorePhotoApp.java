package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Application;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

/**
 * Base application of the photo library: sets up its helpers (AppUtils, and CfManager through it).
 */
public class CorePhotoApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }
}
