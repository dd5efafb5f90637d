/*
 * Controls the shape editor's background through three menu entries: a transparency slider, a
 * colour picker and a pattern grid. Colour and pattern share `PREF_SHAPE_BG_COLOR`. A colour is
 * stored as its low 24 bits, and a pattern as 0x1000000 plus its grid position. A pattern choice
 * is also handed to the main shape helper, which then refreshes its operations. The slider value
 * goes unscaled both to the surface's split value and to `PREF_SHAPE_BG_TRANSPARENT`.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.ShapeEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeBgHelper extends PartHelper {				
	protected static final int OP_TYPE_SPLITV           = 501;
	protected static final int OP_TYPE_BGPATTERN        = 502;	
	protected static final int OP_TYPE_BGCOLOR          = 503;
	
	protected ShapeEditorGLSV surfaceView;
	/**
	 * Receives the chosen pattern object in `onOperationClick`, so the main helper stays in step
	 * with the background.
	 */
	protected PhotoShapeBaseHelper mainHelper;
	protected List patterns;		
	
	public PartShapeBgHelper(EditorBaseActivityHolder activity, ShapeEditorGLSV surfaceView, PhotoShapeBaseHelper mainHelper) {		
		super(activity, surfaceView);						
		this.mainHelper = mainHelper;
		this.surfaceView = surfaceView;				
		this.patterns = HelperUtils.loadPatterns(2);				
	}	
	
	// Clamps the index to the last available pattern
	public IOperation getPattern(int index){
		// For example, with 5 patterns, index 7 yields pattern 4. Only the upper bound is
		// adjusted, so a negative index reaches `get` unchanged.
		int i = index >= this.patterns.size() ? this.patterns.size() - 1 : index;
		return (IOperation) this.patterns.get(i);
	}
	
	@Override
	protected List loadMenus() {
		List arr = new ArrayList();				
		arr.add(new Menu(this.activity.getString(R.string.editor_shape_transparency),"thumbs/menus/menu_border.png",null, OP_TYPE_SPLITV));		
		arr.add(new Menu(this.activity.getString(R.string.editor_common_color),"thumbs/menus/menu_color.png",null, OP_TYPE_BGCOLOR));
		arr.add(new Menu(this.activity.getString(R.string.editor_common_pattern),"thumbs/menus/menu_pattern.png",null, OP_TYPE_BGPATTERN));
		return arr;
	} 	
	
	public double getPatternSize(){
		return this.patterns.size();
	}	
	
	@Override
	protected void onColorChanged(int c) {
		int color = c + 0;
		// Masking drops bits above 24, so a colour cannot be read as a pattern. For example,
		// 0xFF00FF00 becomes 0x00FF00.
		color = 0xffffff & color;			
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);							
		this.surfaceView.updateShapeBg(color);
		this.surfaceView.requestRender();			
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu m = (IMenu) this.menus.get(position);	
		// The next panel opens only from `onAnimationEnd`, after the dismissal animation has
		// finished.
		dismissViewModal();
		
		switch (m.getCmd()) {				
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					PartShapeBgHelper.this.curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);				
				}
			});
			break;
		case OP_TYPE_BGCOLOR:				
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// -1 is what the picker receives when no value has been stored yet.
					int color = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1);
					PartShapeBgHelper.this.showColorPickDialog(color);
				}
			});														
			break;	
		case OP_TYPE_SPLITV:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The slider starts from the surface's current split value, unscaled, which
					// matches how `onProgressChanged` stores it.
					showOperationSb(OP_TYPE_SPLITV, R.array.adjustV,new float[]{surfaceView.getSplitV()});
				}
			});																	
			break;
		default:
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		this.curOpIndex = position;
		this.updateSelectedOp(false);
		
		switch (this.curOpType) {
		case OP_TYPE_BGPATTERN:			
			// patterns are stored as 0x1000000 + pattern index
			int color = 1<<24;
			// For example, grid position 2 is stored as 16777218.
			color = position + color;			
			CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);							
			this.surfaceView.updateShapeBg(color);
			// The grid was filled from `patterns`, so `position` selects the same pattern object
			// that the stored encoding refers to.
			this.mainHelper.setCurPattern((IOperation) this.patterns.get(position));
			this.mainHelper.updateOperations();											
			break;			
		default:
			break;
		}
	}

	@Override
	protected void onProgressChanged(float v) {
		// The value is applied, saved and rendered as is, with no scaling.
		surfaceView.setSplitV(v);
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", v);				
		surfaceView.requestRender();
	}	
}
