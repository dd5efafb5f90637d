/*
 * Drives the border menu for the grid collage surface: border width, corner radius, background
 * colour and pattern. Width and radius are set from sliders and stored under their own preference
 * keys, while colour and pattern share PREF_COLLAGE_BG_COLOR, with patterns encoded as 0x1000000
 * plus their index. Every change ends with requestRender so the surface redraws. Width, radius and
 * pattern panels open only from an animation-end callback of dismissViewModal, while the colour
 * dialog opens at once.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartBorderHelper extends PartHelper {

	protected static final int OP_TYPE_BORDER_WIDTH = 501; 
	protected static final int OP_TYPE_BORDER_RADIUS = 502;
	protected static final int OP_TYPE_BGPATTERN = 503;
	protected static final int OP_TYPE_BGCOLOR = 504;
	
	protected CollageEditorGLSV surfaceView;
	protected List patterns;
	
	public PartBorderHelper(EditorBaseActivityHolder activity, CollageEditorGLSV surfaceView) {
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
		ls.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_WIDTH));
		ls.add(new Menu(activity.getString(R.string.editor_common_radius), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_RADIUS));
		ls.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		ls.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return ls;
	}

	@Override
	protected void onColorChanged(int color) {
		// Clears the alpha byte so the stored value stays below the 0x1000000 pattern range;
		// 0xFF00FF00 becomes 0x00FF00.
		color &= 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu)menus.get(position);
		switch(menu.getCmd()){
		case OP_TYPE_BORDER_WIDTH:
			// The slider is opened in onAnimationEnd, so it only appears after the current panel
			// has finished its dismiss animation.
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					showOperationSb(OP_TYPE_BORDER_WIDTH, R.array.collageBorderWidth, new float[]{10 * surfaceView.getBorderWidth()});
				}
			});
			break;
		case OP_TYPE_BORDER_RADIUS:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					// The slider shows radius divided by 0.2, and onProgressChanged multiplies by
					// 0.2, so a radius of 0.6 shows as 3 and maps back to 0.6.
					showOperationSb(OP_TYPE_BORDER_RADIUS, R.array.collageBorderRadius, new float[]{(surfaceView.getBorderRadius() - 0) / 0.2f});
				}
			});
			break;
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					// curOps must be set before showOperationGrid, because the grid lists whatever
					// curOps holds and onOperationClick indexes into it.
					curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);
				}
			});
			break;
		case OP_TYPE_BGCOLOR:
			// The colour dialog opens straight away; it does not wait for the dismiss animation.
			dismissViewModal();
			showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010));
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		curOpIndex = position;
		updateSelectedOp(false);
		switch(curOpType){
		case OP_TYPE_BGPATTERN:
			// values from 0x1000000 up select a pattern by index
			int color = 0x1000000 + position;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
			surfaceView.updateBackground(color);
			surfaceView.requestRender();
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// curOpType, set when the slider was opened, decides whether width or radius moves; for
		// any other type the method only redraws.
		if (curOpType == OP_TYPE_BORDER_WIDTH){
			surfaceView.setBorderWidth(progress / 10);
			// Width is applied in the slider's tenths scale and also stored, so the preference
			// matches what is drawn.
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", progress / 10);
		}else if (curOpType == OP_TYPE_BORDER_RADIUS){
			float value = 0 + progress * 0.2f;
			surfaceView.setBorderRadius(value);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", value);
		}
		surfaceView.requestRender();
	}
}
