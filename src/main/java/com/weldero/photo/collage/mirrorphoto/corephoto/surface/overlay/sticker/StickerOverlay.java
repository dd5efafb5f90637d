/*
 * Builds a sticker's bitmap, fetched synchronously by the image loader when the path contains
 * "http" and read from assets otherwise, then composed over its background colour.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.BitmapOverlay;

/** A sticker image (an asset, or an http image) on its background colour. */
public class StickerOverlay extends BitmapOverlay {

    public StickerOverlay(String path, int displayWidth, int displayHeight, int textureId) {
        super(path, displayWidth, displayHeight, textureId);
        // New stickers take the last saved sticker background; 0, fully transparent, means none.
        bgColor = CfManager.getInstantce().getPrefValue("PREF_STICKER_BG_COLOR", 0);
    }

    @Override
    protected Bitmap createBitmap() {
        Bitmap sticker = imagePath.contains("http") ? ImageLoader.getInstance().loadImageSync(imagePath)
                : AppUtils.getInstantce().readAssetBitmap(imagePath);
        // Without a picture, or with no background, the loaded bitmap is returned as it is.
        if (sticker == null || bgColor == 0) {
            return sticker;
        }
        Bitmap bm = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(sticker, 0, 0, null);
        // The loaded picture is recycled once copied; only the composed bitmap lives on.
        sticker.recycle();
        return bm;
    }
}
