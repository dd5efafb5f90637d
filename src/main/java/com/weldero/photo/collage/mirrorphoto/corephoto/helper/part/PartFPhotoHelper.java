/*
 * Handles the action menu for one selected photo overlay: remove, move a layer up or down, rotate
 * left or right, and resize. Every action works on selectedOverlay, which showMenu in the base
 * class sets, so the menu must be opened through showMenu before any click. Rotation steps by a
 * fixed 0.08 per tap. Size goes through a slider whose position maps linearly to the overlay
 * scale.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartFPhotoHelper extends PartHelper {
	private static final int OP_TYPE_REMOVE = 501;
	private static final int OP_TYPE_UP = 502;
	private static final int OP_TYPE_DOWN = 503;
	private static final int OP_TYPE_SIZE = 504;
	private static final int OP_TYPE_RIGHT_ROTATE = 505;
	private static final int OP_TYPE_LEFT_ROTATE = 506;
	
	public PartFPhotoHelper(EditorBaseActivityHolder activity,
			EditorBaseGLSV surfaceView) {
		super(activity, surfaceView);
	}

	@Override
	protected List loadMenus() {
		List ls = new ArrayList();
		ls.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
		ls.add(new Menu(activity.getString(R.string.editor_action_up), "thumbs/menus/layer_up.png", null, OP_TYPE_UP));
		ls.add(new Menu(activity.getString(R.string.editor_action_down), "thumbs/menus/layer_down.png", null, OP_TYPE_DOWN));
		ls.add(new Menu(activity.getString(R.string.editor_action_left), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
		ls.add(new Menu(activity.getString(R.string.editor_action_right), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
		ls.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
		return ls;
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu)menus.get(position);
		dismissViewModal();
		switch(menu.getCmd()){
		case OP_TYPE_REMOVE:
			// The overlay passed here is the one stored by showMenu; these calls assume it is
			// still set.
			surfaceView.removeOverlay(selectedOverlay);
			break;
		case OP_TYPE_UP:
			surfaceView.liftUpOverlay(selectedOverlay);
			break;
		case OP_TYPE_DOWN:
			surfaceView.putDownOverlay(selectedOverlay);
			break;
		case OP_TYPE_LEFT_ROTATE:
			// Each tap moves the angle by 0.08 in whatever unit getAngle uses, computed in double
			// and cast back to float.
			float angle = (float)(selectedOverlay.getAngle() - 0.08);
			selectedOverlay.setAngle(angle);
			surfaceView.requestRender();
			break;
		case OP_TYPE_RIGHT_ROTATE:
			angle = (float)(selectedOverlay.getAngle() + 0.08);
			selectedOverlay.setAngle(angle);
			surfaceView.requestRender();
			break;
		case OP_TYPE_SIZE:
			// This is the inverse of onProgressChanged: a scale of 2.0 gives a slider value of
			// 0.5, which maps back to 2.0.
			float scale = (selectedOverlay.getScaleX() - 0.5f) / 3.0f;
			showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{scale});
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		float scale = 0.5f + 3.0f * progress;
		// X and Y get the same scale, and the slider reads only scaleX when it opens.
		selectedOverlay.setScaleX(scale);
		selectedOverlay.setScaleY(scale);
		surfaceView.requestRender();
	}
}
