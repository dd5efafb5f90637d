/*
 * Declares callbacks for a rendering surface: surface creation and resize, view readiness, a
 * finished bitmap, loaded images, and overlays being selected, moved or removed.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

public interface GLSVListener {

    void onSurfaceCreated();

    void onViewReady();

    void onSurfaceChanged(int width, int height);

    void onImageReady(Bitmap bitmap);

    void onImagesLoaded();

    void onOverlaySelect(Overlay overlay);

    void onOverlayMove(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);
}
