/*
 * Frame overlay identified by an index string, from which its name, texture path and thumbnail
 * path are all built. Its shader snippet blends the frame image over texel using the frame's own
 * alpha.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.frame;

import android.graphics.Bitmap;

public class Frame implements IFrame {

	private String index;

	public Frame(String index) {
		this.index = index;
	}

	@Override
	public String getName() {
		return "F-" + index;
	}

	@Override
	public String[] getTexturePaths() {
		// Index "3" gives textures/frames/3.png; the PNG alpha channel drives the blend in
		// getShaderContent.
		String[] res = { IFrame.TEXTURE_PATH + index + ".png" };

		return res;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getShaderContent() {
		// Samples inputImageTexture1 at the same coordinate for color and alpha. mix keeps texel
		// where alpha is 0 and takes the frame color where alpha is 1.
		return " vec3 frame= texture2D(inputImageTexture1, textureCoordinate).rgb;\n "
				+ "float frameAlpha= texture2D(inputImageTexture1, textureCoordinate).a;\n "
				+ "texel= mix(texel, frame, frameAlpha);\r\n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public int getStartTextId() {
		// Returns 1, matching the inputImageTexture1 sampler used in the shader content.
		return 1;
	}

	@Override
	public String getThumbPath() {
		return IFrame.THUMB_PATH + index + ".png";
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
