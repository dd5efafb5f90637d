/*
 * Turns seven numbers given by each subclass into GLSL source for one colour effect.
 * getShaderHeader brings the three shared helper functions and defines effect(), which applies
 * brightness, saturation and contrast, then colour balance, then the vignette, with the numbers
 * written into the source as literals. getShaderContent adds the call on texel unless
 * setHeaderOnly(true) was called, leaving only the definition for other shaders to call; setIndex
 * picks the thumbnail file.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.OriginalOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

/**
 * An effect made of the shared colour parts: brightness, saturation and contrast, a colour balance (tint),
 * then a vignette. Its thumbnail is thumbs/effects/<index>.jpg.
 */
public abstract class AbstractEffect extends OriginalOperation implements IEffect {

	protected int index;
	protected boolean headerOnly;
	protected float brightness, contrast, saturation, vignette, redShift, greenShift, blueShift;

	protected AbstractEffect(String name, float brightness, float contrast, float saturation, float vignette,
			float redShift, float greenShift, float blueShift) {
		super(null, name);
		this.brightness = brightness;
		this.contrast = contrast;
		this.saturation = saturation;
		this.vignette = vignette;
		this.redShift = redShift;
		this.greenShift = greenShift;
		this.blueShift = blueShift;
	}

	@Override
	public String getThumbPath() {
		return IEffect.THUMB_PATH + index + ".jpg";
	}

	@Override
	public String getShaderHeader() {
		// Floats print through Java's string conversion, so 1.1f becomes 1.1 and 0f becomes 0.0,
		// both valid GLSL float literals.
		return OpenGLESConstants.SHADER_PART_METHOD_CSB + OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE
				+ OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE
				+ "vec3 effect(vec3 color){\n color = doContrastSaturationBrightness(color, " + brightness + ", "
				+ saturation + ", " + contrast + ");\n color = doColorBalance(color, " + redShift + ", " + greenShift
				+ ", " + blueShift + ");\n return doVignette(color, " + vignette + ");\n}\n";
	}

	@Override
	public String getShaderContent() {
		return headerOnly ? null : " texel = effect(texel);\n";
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void setHeaderOnly(boolean headerOnly) {
		this.headerOnly = headerOnly;
	}
}
