/*
 * Controls the collage background through three menu entries: a border-width slider, a colour
 * picker and a pattern grid. Colour and pattern share one preference, `PREF_COLLAGE_BG_COLOR`. A
 * picked colour is stored as its low 24 bits, and a pattern as 0x1000000 plus its index, so a
 * stored value with bit 24 set denotes a pattern. Each choice is both saved to preferences and
 * applied to the surface view. The slider shows ten times the width that is stored and applied.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartSBorderHelper extends PartHelper {
	protected static final int OP_TYPE_BORDERWIDTH          = 501;
	protected static final int OP_TYPE_BGPATTERN            = 502;	
	protected static final int OP_TYPE_BGCOLOR         		= 503;
	/**
	 * This typed field hides the inherited `surfaceView`. The constructor fills both, through
	 * `super` and directly, so collage-specific calls need no cast.
	 */
	protected CollageEditorSGLSV surfaceView;
		
	protected List patterns;
	
	public PartSBorderHelper(EditorBaseActivityHolder activity, CollageEditorSGLSV surfaceView) {		
		super(activity, surfaceView);						
		this.surfaceView = surfaceView;						
		// Grid positions index this list directly, and that position is what the pattern encoding
		// in `onOperationClick` stores.
		this.patterns = HelperUtils.loadPatterns(0);						
	}	
	
	@Override
	protected List loadMenus() {
		List arr = new ArrayList();				
		arr.add(new Menu(this.activity.getString( R.string.editor_common_width ),"thumbs/menus/menu_border.png",null, OP_TYPE_BORDERWIDTH));
		arr.add(new Menu(this.activity.getString( R.string.editor_common_color ),"thumbs/menus/menu_color.png",null, OP_TYPE_BGCOLOR));
		arr.add(new Menu(this.activity.getString( R.string.editor_common_pattern ),"thumbs/menus/menu_pattern.png",null, OP_TYPE_BGPATTERN));
		return arr;
	}	
	
	public int getPatternSize(){				
		return this.patterns.size();
	}	
	
	@Override
	protected void onColorChanged(int c) {
		int color = c + 0;
		// Masking keeps only the low 24 bits, so a colour can never carry the pattern bit. For
		// example, 0xFF336699 becomes 0x336699.
		color = 0xffffff & color;			
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);		
		this.surfaceView.updateBackground(color);			
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu m = (IMenu) this.menus.get(position);	
		// The panel is dismissed at once and again with a listener. The next panel opens only in
		// `onAnimationEnd`, after the dismissal animation has finished.
		dismissViewModal();
		
		switch (m.getCmd()) {
		case OP_TYPE_BORDERWIDTH:					
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showOperationSb(
							OP_TYPE_BORDERWIDTH, 
							R.array.collageBorderWidth,
							new float[]{surfaceView.getBorderWidth()*10.0F});
				}
			});		 
			break;
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					PartSBorderHelper.this.curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);				
				}
			});
				
			break;
		case OP_TYPE_BGCOLOR:				
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The fallback 16777232 equals 0x1000000 + 16, so under the pattern encoding
					// it has the pattern bit set. It is passed to the picker unchanged.
					int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
					PartSBorderHelper.this.showColorPickDialog(color);
				}
			});														
			break;				
		default:
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		// The position is recorded and the selection highlight refreshed before the choice is
		// applied.
		this.curOpIndex = position;
		this.updateSelectedOp(false);
		
		switch (this.curOpType) {
		case OP_TYPE_BGPATTERN:			
			// patterns are stored as 0x1000000 + pattern index
			int color = 1<<24;
			// For example, grid position 3 is stored as 16777219.
			color = position + color;			
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);				
			this.surfaceView.updateBackground(color);									
			break;		
			
		default:
			break;
		}
	}

	@Override
	protected void onProgressChanged(float v) {		
		// A slider value of 5 is saved and applied as a border width of 0.5.
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", v/10.0F);				
		surfaceView.updateBorderWidth(v/10.0F);						
	}	
}
