/*
 * Menu entry holding a name, thumbnail path, category image URL and command code, all fixed at
 * construction; it provides no shader code or textures.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

public class Menu implements IMenu {
	private String name;
	private String thumbPath;
	private int cmd;
	private String categoryUrl;

	/**
	 * The argument order is name, thumbPath, categoryUrl, cmd, which differs from the field order.
	 */
	public Menu(String name, String thumbPath, String categoryUrl, int cmd) {
		this.name = name;
		this.thumbPath = thumbPath;
		this.cmd = cmd;
		this.categoryUrl = categoryUrl;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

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
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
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
	public String getThumbPath() {
		// Returns thumbPath exactly as given, without the IMenu.THUMB_PATH prefix that the frame
		// and filter classes add.
		return this.thumbPath;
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
		return categoryUrl;
	}

}
