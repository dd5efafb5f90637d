/*
 * Splits one photo into the parts of a curve template and gives each part its own randomly picked
 * effect. The template index comes from a saved preference, and updateFilters rebuilds the
 * filters, collage and filtered photo each time the template, a menu command, a square surface
 * change or randomOperations asks for it.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.FiltersBorderHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.FiltersEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoFiltersBaseHelper extends PhotoEditorBaseHelper{
	private final static int OP_TYPE_CURVE = 101;
	private final static int OP_TYPE_BORDER = 102;
	
	private List layouts;
	private IOperation curCurve;
	
	private FiltersBorderHelper filtersBorderHelper;
	
	public PhotoFiltersBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		
		layouts = TemplateGenerator.loadAllCurves(5);
		
		// A saved index past the end of the list falls back to the first template.
		int curveIndex = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		
		if(curveIndex>=layouts.size()){
			curveIndex = 0;
		}
		
		curCurve = (IOperation) layouts.get(curveIndex);
		
		filtersBorderHelper = new FiltersBorderHelper(holder, (FiltersEditorGLSV) surfaceView);
	}
	
	private IOperation getRandomFilter(){
		// Math.random() is below 1, so the index runs from 0 to 16. For example, 0.99 gives 16, so
		// effects needs at least 17 entries.
		int rand = (int) (17.0*Math.random());
		
		return (IOperation) effects.get(rand);
	}
	
	/**
	 * One new random filter is added for each part. A four-part curve gets four filters, and
	 * earlier filters are cleared first.
	 */
	private void updateFilters(){
		((ICurve)curCurve).initPaths(0, 0);
		
		int numOfParts = ((ICurve)curCurve).getPartCount();
		
		((FiltersEditorGLSV) surfaceView).clearFilters();
		
		for(int i=0; i<numOfParts; i++){
			((FiltersEditorGLSV) surfaceView).addFilters(new IOperation[]{getRandomFilter()});
		}
		
		((FiltersEditorGLSV) surfaceView).setCollage((ICurve) curCurve);
		
		((FiltersEditorGLSV) surfaceView).updateFilteredPhoto();
	}
	
	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		if(surfaceView==null){
			surfaceView = new FiltersEditorGLSV(activity, this);
		}
		
		// The view is stored directly, without calling the base method.
		this.surfaceView = surfaceView;
	}
	
	@Override
	protected List loadMenus() {
		List menus = new ArrayList();

		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/" + "menu_effect.png", null, 1));
		menus.add(new Menu(activity.getString(R.string.editor_common_border), "thumbs/menus/" + "menu_border.png", null, OP_TYPE_BORDER));
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/" + "menu_layout.png", null, OP_TYPE_CURVE));
		
		return menus;
	}
	
	@Override
	protected void onMenuClick(int index) {
		IMenu menu = (IMenu) menus.get(index);
		
		switch(menu.getCmd()){
		case OP_TYPE_CURVE :
			curOps = layouts;
			curOpIndex = layouts.indexOf(curCurve);
			showOperationList(OP_TYPE_CURVE);
			break;
			
		case OP_TYPE_BORDER:
			if(curPartHelper!=null){
				curPartHelper.onLeave();
			}
			
			curPartHelper = filtersBorderHelper;
			
			curPartHelper.showMenu(null);
			break;
			
		// Command 1 picks new random filters on the current layout.
		case 1:
			updateFilters();
			break;
		
		default:
			super.onMenuClick(index);
			break;
		}
	}
	
	@Override
	protected void onOperationClick(int index) {
		curOpIndex = index;
		
		switch(curOpType){
		// The template picked from the list replaces the current one and the filters are rebuilt
		// before the base method runs.
		case OP_TYPE_CURVE:
			curCurve = (IOperation) layouts.get(index);
			updateFilters();
			break;
		}
		
		super.onOperationClick(index);
	}
	
	@Override
	public void onSurfaceChanged(int width, int height) {
		// Non-square sizes are ignored, so filters are rebuilt only once the surface is square.
		if(width==height == false){
			return;
		}
		
		updateFilters();
	}
	
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		
		// The size check inserts the Text menu only once. After the insert the list has 5 entries,
		// so later surface creations skip it, and the new entry goes just before the last one.
		if(surfaceView.getMaxNumOfText()>8 && menus.size()==4){
			menus.add(menus.size()-1, new Menu("Text", "thumbs/menus/" + "menu_text.png", null, 5));
		}
		
		int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256);
		
		surfaceView.updateBackground(color);
	}
	
	@Override
	public void randomOperations() {
		// A new template is drawn at random from the layouts, then every part gets new random
		// filters.
		curCurve = getRandomOperation(new List[]{layouts});
		
		updateFilters();
	}
}
