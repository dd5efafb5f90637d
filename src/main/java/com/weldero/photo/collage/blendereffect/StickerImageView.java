package com.weldero.photo.collage.blendereffect;

import android.content.Context;
import android.graphics.Bitmap;

/** An image sticker of the blender, overlay and cake editors. */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap takes the same path in the parent as an image that has finished loading.
        onBitmapLoadedSuccess(bitmap);
    }
}
