/*
 * Renders a multi-line text into the bitmap of its overlay texture. createBitmap measures the
 * widest line and the line spacing at a fixed size, scales all down when the block would exceed
 * maxTextSize, and draws each line on a canvas filled with the background. The setters mark the
 * overlay changed, so BitmapOverlay rebuilds the texture on its next draw.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppConstants;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.BitmapOverlay;

/**
 * A text (lines split at '\n') in its colour and font ("fonts/" asset) on its background colour. New texts take
 * the last chosen colours and font (prefs); the picture is at most maxTextSize pixels wide or high.
 */
public class TextOverlay extends BitmapOverlay {

    private final Context context;
    private final int maxTextSize;
    private String text;
    private String fontName;
    private int textColor;

    public TextOverlay(Context context, String text, int displayWidth, int displayHeight, int textureId, int maxTextSize) {
        super("", displayWidth, displayHeight, textureId);
        this.context = context;
        this.text = text;
        this.maxTextSize = maxTextSize;
        CfManager cf = CfManager.getInstantce();
        textColor = cf.getPrefValue("PREF_TEXT_COLOR", Color.WHITE);
        bgColor = cf.getPrefValue("PREF_TEXT_BG_COLOR", 0);
        try {
            // The saved font index picks a file in the fonts folder; an index past the list throws
            // and falls back to the default typeface.
            fontName = context.getAssets().list(AppConstants.FOLDER_FONT)[cf.getPrefValue("PREF_DEFAULT_FONT_INDEX", 0)];
        } catch (Exception e) {
            fontName = null; // no such font: the default typeface
        }
    }

    @Override
    protected Bitmap createBitmap() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(fontName == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(context.getAssets(), AppConstants.FOLDER_FONT + "/" + fontName));
        paint.setTextSize(AppConstants.DEFAULT_TEXT_SIZE);
        paint.setColor(textColor);
        String[] lines = text.split("\n");
        // Width starts at 1 so an empty text still gives a nonzero divisor below.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float lineHeight = paint.getFontSpacing();
        int pad = AppConstants.DEFAULT_TEXT_PADDING;
        float fit = maxTextSize > 0 ? Math.min(1f, (maxTextSize - 2 * pad) / Math.max(width, lineHeight * lines.length)) : 1f;
        Bitmap bm = Bitmap.createBitmap((int) Math.ceil(width * fit) + 2 * pad,
                (int) Math.ceil(lineHeight * lines.length * fit) + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(bgColor);
        canvas.translate(pad, pad);
        canvas.scale(fit, fit);
        for (int i = 0; i < lines.length; i++) {
            // Minus the negative ascent moves each baseline down so the line's top sits at its
            // slot.
            canvas.drawText(lines[i], 0, i * lineHeight - paint.ascent(), paint);
        }
        return bm;
    }

    public String getText() {
        return text;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
        changed();
    }

    public void setText(String text) {
        this.text = text;
        changed();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        changed();
    }
}
