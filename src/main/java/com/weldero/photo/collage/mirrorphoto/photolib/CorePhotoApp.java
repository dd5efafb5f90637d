/*
 * Application subclass whose onCreate only runs the corephoto base onCreate.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

/**
 * Base application
 * 
 */
public class CorePhotoApp extends com.weldero.photo.collage.mirrorphoto.corephoto.CorePhotoApp {
	@Override
    public void onCreate() {
		super.onCreate();
    }
}
