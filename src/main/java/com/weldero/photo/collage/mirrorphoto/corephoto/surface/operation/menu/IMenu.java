/*
 * Operation type for menu entries, adding an integer command code and a thumbs folder.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IMenu extends IOperation {
	String THUMB_PATH = "thumbs/menus/";

	int getCmd();
}
