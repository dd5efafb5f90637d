/*
 * Runs the collage editor, where photos are laid out by a curve template and the user switches
 * between a layout grid, a background panel and per-overlay menus. The constructor builds the
 * photo and background part helpers, then picks the starting template from the intent extra out of
 * the curves loaded for the number of input files. Menu and overlay taps decide which part helper
 * is current: the old one gets onLeave before the new one shows its menu. The chosen curve is
 * reapplied to the collage surface whenever the surface changes, and the background color is kept
 * in a preference.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageSBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartSBorderHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartSPhotoHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 编辑拼图
 * 
 * 
 */
public class PhotoCollageSBaseHelper extends PhotoEditorBaseHelper{
	/**
	 * Menu command ids that this class handles itself; other commands, such as 5 for text, fall
	 * through to the base class.
	 */
	private final static int OP_TYPE_LAYOUT = 101;
	private final static int OP_TYPE_BG 	= 102;
	
	protected ICurve curCurve;
	protected List curves;
	
	protected PartSBorderHelper partSBorderHelper;
	protected PartSPhotoHelper partPhotoHelper;
	
	public PhotoCollageSBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		
		createPartPhotoHelper();
		
		partSBorderHelper = new PartSBorderHelper(holder, (CollageEditorSGLSV) surfaceView);
		
		// The extra must be an index within curves, or the get below throws.
		int seletedTemp = holder.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
		
		curves = TemplateGenerator.loadCurves(inputFiles.size());
		curCurve = (ICurve) curves.get(seletedTemp);
	}
	
	public void addImages(String[] files) {
		((CollageEditorSGLSV) surfaceView).fillImageForEmptyOverlays(files);
	}
	
	@Override
	public void changeOrAddImage(File file) {
		if(file!=null){
			((CollageEditorSGLSV) surfaceView).updateCurrentOverlay(file);
		}
	}
	
	protected void createPartPhotoHelper(){
		partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, null, null);
	}
	
	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		if(surfaceView==null){
			surfaceView = new CollageEditorSGLSV(activity, this);
		}
		
		super.createSurfaceView(surfaceView);
	}
	
	public int getNumOfEmptyOverlays() {
		return ((CollageEditorSGLSV) surfaceView).getNumOfEmptyOverlays();
	}
	
	public boolean isEmpty() {
		return ((CollageEditorSGLSV) surfaceView).isScreenEmpty();
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/" + "menu_layout.png", null, OP_TYPE_LAYOUT));
		
		menus.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/" + "menu_border.png", null, OP_TYPE_BG));
		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/" + "menu_text.png", null, 5));

		return menus;
	}
	
	@Override
	protected void onMenuClick(int index) {
		IMenu menu = (IMenu) menus.get(index);
		
		// The modal is dismissed first for every command; for layout, the grid opens only after a
		// second dismissal animation ends.
		dismissViewModal();
		
		switch(menu.getCmd()){
			case OP_TYPE_LAYOUT:
				dismissViewModal(new AnimatorListenerAdapter(){
					public void onAnimationEnd(Animator animation) {
						curOps = curves;
						// The grid opens with the current template selected.
						curOpIndex = curves.indexOf(curCurve);;
						showOperationGrid(OP_TYPE_LAYOUT);
					}
				});
				
				break;
			case OP_TYPE_BG:
				// The previous part helper is told to leave before the background helper takes
				// over and shows its menu.
				if(curPartHelper!=null){
					curPartHelper.onLeave();
				}
				
				curPartHelper = partSBorderHelper;
				
				curPartHelper.showMenu(null);
				break;
			
			default:
				super.onMenuClick(index);
				break;
		}
	}
	
	@Override
	protected void onOperationClick(int index) {
		// Only layout operations are handled here, and they do not call the base method: the
		// picked curve replaces the current one and is applied to the surface at once.
		curOpIndex = index;
		
		updateSelectedOp(false);
		
		IOperation op = (IOperation) curOps.get(index);
		
		switch(curOpType){
		case OP_TYPE_LAYOUT:
			curCurve = (ICurve) op;
			
			((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
			
			surfaceView.requestRender();
			
			break;
		}
	}
	
	@Override
	public void onOverlaySelect(Overlay overlay) {
		// A null overlay, or one of an unlisted type, hands control back to this helper and its
		// main menu.
		PartHelper partHelper = this;
		
		if(overlay!=null){
			if (overlay instanceof TextOverlay){
				partHelper = partTextHelper;
			} else if(overlay instanceof PartSOverlay){
				partHelper = partPhotoHelper;
				// The photo part menu is always refreshed for the newly selected cell
				partHelper.showMenu(overlay);
			} else if (overlay instanceof StickerOverlay){
				partHelper = partStickerHelper;
			}
		}
		
		// The previous helper is told about the new selection before any switch.
		curPartHelper.setSelectedOverlay(overlay);
		
		// The helper changes only when the overlay type differs, so reselecting within the same
		// type keeps the open menu. For a photo cell that brings a switch, showMenu runs twice.
		if(curPartHelper != partHelper){
			if(curPartHelper!=null){
				curPartHelper.onLeave();
			}
			
			curPartHelper = partHelper;
			
			curPartHelper.showMenu(overlay);
		} 
	}
	
	@Override
	public void onSurfaceChanged(int width, int height) {
		((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
	}
	
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		
		// Reads the last background value, which randomOperations may have saved.
		int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
		
		surfaceView.updateBackground(color);
	}
	
	@Override
	public void randomOperations() {
		int color = 0;
		
		// Half the time a pattern is chosen. Its value is 16777216 plus a pattern index, so with
		// 10 patterns and a random value of 0.55 it becomes 16777221.
		if((int)(Math.random() * 2.0) == 1){
			color = 16777216 + (int) (Math.random()*partSBorderHelper.getPatternSize());
		} else {
			Random r = new Random(); 
			// Masking with 0x00FFFFFF removes alpha and keeps the value at most 16777215, below
			// the pattern range. For example, RGB 0x12, 0x34, 0x56 gives 0x123456, which is
			// 1193046.
			color = Color.argb(0xFF, r.nextInt(256), r.nextInt(256), r.nextInt(256)) & 0x00FFFFFF;
		}
		
		// Saving the value lets the next onSurfaceCreated restore it.
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
		surfaceView.requestRender();
	}
	
	@Override
	public void saveEdit(boolean exit) {
		((CollageEditorSGLSV) surfaceView).clearBorderMark();
		
		// The border mark is cleared first, so the base save runs without it.
		super.saveEdit(exit);
	};
	
	@Override
	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
		
		((CollageEditorSGLSV) surfaceView).clearBorderMark();
		
		// A render is requested so the cleared border mark disappears from screen.
		surfaceView.requestRender();
	}
}
