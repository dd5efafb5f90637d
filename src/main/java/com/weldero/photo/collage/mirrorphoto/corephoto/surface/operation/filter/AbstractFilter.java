/*
 * Base for color filters that turns seven float parameters into GLSL source text. getShaderHeader
 * declares each parameter as a local float constant and appends the helper functions from
 * OpenGLESConstants. getShaderContent then applies those helpers to texel in this order:
 * contrast/saturation/brightness, color balance, vignette. The header must come before the content
 * in the assembled shader, because the content uses names the header declares.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.filter;

import android.graphics.Bitmap;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public abstract class AbstractFilter implements IFilter {

	protected float brightness;
	protected float contrast;
	protected float saturation;
	protected float uSat = 4;
	protected float vignette;
	protected float redShift;
	protected float greenShift;
	protected float blueShift;
	protected String thumbPath;
	protected String name;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderHeader() {
		// Each float is written with Java's default string conversion, so 1.5f becomes "1.5".
		return "  float brightness="
				+ brightness
				+ "; \n  float contrast="
				+ contrast
				+ ";\n  float saturation="
				+ saturation
				+ ";\n  float vignette="
				+ vignette
				+ ";\n  float redShift="
				+ redShift
				+ ";\n  float greenShift="
				+ greenShift
				+ ";\n  float blueShift="
				+ blueShift
				+ ";\n"
				+ OpenGLESConstants.SHADER_PART_METHOD_CSB
				+ OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE
				+ OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE;
	}

	@Override
	public String getShaderContent() {
		return " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n "
				+ "texel = doColorBalance(texel, redShift, greenShift, blueShift);\n "
				+ "texel = doVignette(texel, vignette); \n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public void setSatValue(float saturation) {
		this.uSat = saturation;

	}

	@Override
	public String getThumbPath() {
		// Prefixes the subclass's thumbPath with the filter thumbs folder, so "a.png" gives
		// "thumbs/filters/a.png".
		return THUMB_PATH + this.thumbPath;
	}

}
