/*
 * Pattern fill defined by two numbers. The index selects the JPEG asset, and textureId picks which
 * inputImageTexture sampler the shader snippet reads.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.pattern;

import android.graphics.Bitmap;

public class Pattern implements IPattern {

	private int index;
	private int textureId;

	public Pattern(int index) {
		// Defaults textureId to 0, so the snippet samples inputImageTexture0.
		this(index, 0);
	}

	public Pattern(int index, int textureId) {
		this.index = index;
		this.textureId = textureId;
	}

	@Override
	public String getName() {
		return "P-"+index;
	}

	@Override
	public String[] getTexturePaths() {
		String[] res = { TEXTURE_PATH+index+".jpg"};
		return res;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getShaderContent() {
		// When isColor is above 0.5, the solid patternColor is used. Otherwise the texture is
		// sampled at fract(textureCoordinate*4.0), tiling it four times along each axis. A
		// textureId of 2 names inputImageTexture2.
		return "if(isColor>0.5){patternTexel=patternColor;}else{patternTexel = texture2D(inputImageTexture"
				+ textureId + ", fract(textureCoordinate*4.0)).rgb;}\n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public int getStartTextId() {
		return textureId;
	}

	@Override
	public String getThumbPath() {
		// Same string as getTexturePaths()[0]; for example, index 5 gives thumbs/patterns/5.jpg.
		return TEXTURE_PATH + index + ".jpg";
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
