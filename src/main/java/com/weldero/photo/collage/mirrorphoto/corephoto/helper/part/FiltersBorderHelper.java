/*
 * Drives the border menu for the filters editor surface: width, background colour and background
 * pattern. Colour and pattern choices both go through one preference key and updateBackground, and
 * patterns are told apart from plain colours by value range. The width slider works in tenths, and
 * each menu click first dismisses the open modal panel. Patterns are loaded once in the
 * constructor and reused as the list behind the pattern picker.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.FiltersEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class FiltersBorderHelper extends PartHelper{

	protected static final int OP_TYPE_BORDERWIDTH = 501;
	protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;
	
	/**
	 * Loaded once in the constructor; a pattern's position here is the offset added to 0x1000000
	 * when it is chosen.
	 */
	protected List patterns;
	protected FiltersEditorGLSV surfaceView;
	
	public FiltersBorderHelper(EditorBaseActivityHolder activity,
			FiltersEditorGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(0);
	}
	
	public int getPatternSize(){
		return patterns.size();
	}

	@Override
	protected List loadMenus() {
		List ls = new ArrayList();
		ls.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
		ls.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		ls.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return ls;
	}

	@Override
	protected void onColorChanged(int color) {
		// Dropping the alpha byte keeps a picked colour below 0x1000000, so it is never read as a
		// pattern; 0xFF336699 becomes 0x336699.
		color &= 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		surfaceView.updateBackground(color);
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu)menus.get(position);
		dismissViewModal();
		switch(menu.getCmd()){
		case OP_TYPE_BORDERWIDTH:
			// The slider shows ten times the width, and onProgressChanged divides by ten, so a
			// width of 0.3 shows as 3 and maps back to 0.3.
			showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth, new float[]{surfaceView.getBorderWidth() * 10});
			break;
		case OP_TYPE_BGPATTERN:
			curOps = patterns;
			showOperationList(OP_TYPE_BGPATTERN);
			break;
		case OP_TYPE_BGCOLOR:
			// With no stored value the dialog opens at 0x1000010, which by the pattern encoding
			// below is pattern index 16.
			showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000010));
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		// The index is set before updateSelectedOp so the highlight follows the tap; only the
		// pattern list acts on the choice.
		curOpIndex = position;
		updateSelectedOp(false);
		switch(curOpType){
		case OP_TYPE_BGPATTERN:
			// values from 0x1000000 up select a pattern by index
			int color = 0x1000000 + position;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
			surfaceView.updateBackground(color);
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Reverses the ten-times scale used when the slider opened; the width is applied to the
		// surface but not written to preferences.
		surfaceView.setBorderWidth(progress / 10);
		surfaceView.updateBorderWidth();
	}
}
