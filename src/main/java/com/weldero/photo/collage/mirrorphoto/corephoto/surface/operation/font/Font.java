/*
 * Font operation that holds an asset font file name and draws a preview thumbnail on demand. It
 * has no shader code or textures, so the shader, texture and path getters return null. The Context
 * is kept only to reach the assets when the thumbnail is drawn.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Font implements IFont {
	private String fontName;
	private Context context;

	public Font(String fontName, Context context) {
		this.fontName = fontName;
		this.context = context;
	}

	@Override
	public String getName() {
		// Returns an empty string, not the font name; getFontName gives the file name.
		return "";
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

	@Override
	public Bitmap getThumb() {
		// Each call allocates a new 120x120 RGB_565 bitmap and loads the typeface from
		// assets/fonts/ plus fontName. drawPaint first fills the whole canvas white. The paint is
		// then switched to black to draw "Aa" at x=20, with its baseline at y=60.
		Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
				| Paint.LINEAR_TEXT_FLAG);
		textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/" + fontName));
		textPaint.setTextSize(60);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		canvas.drawPaint(textPaint);
		textPaint.setColor(Color.BLACK);
		canvas.drawText("Aa", 20, 60, textPaint);
		return bitmap;
	}

	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public String getFontName() {
		return fontName;
	}

	public void setFontName(String f) {
		fontName = f;
	}

	@Override
	public String getThumbPath() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}
}
