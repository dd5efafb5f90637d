/*
 * Edits a collage built from layout templates: it picks a template that fits the number of input
 * images and routes menu and operation clicks. It also hands each selected overlay to the matching
 * part helper. On surface creation the input list is capped, the grids are loaded, and the saved
 * background color is applied. Layout clicks and randomOperations push a template into
 * CollageEditorGLSV, then refresh overlays and positions. curPartHelper tracks which helper owns
 * the visible menu, and each switch calls onLeave on the old helper before showMenu on the new
 * one.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartBorderHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartPhotoHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.resolution.IResolution;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageBaseHelper extends PhotoEditorBaseHelper {
	
	/**
	 * These are the menu commands and grid types for layouts and borders; any other command falls
	 * through to the superclass.
	 */
	protected static final int OP_TYPE_SPLIT = 101;
	protected static final int OP_TYPE_BORDER = 102;
	
	protected List splits;
	protected IOperation curSplit;
	
	protected PartPhotoHelper partPhotoHelper;
	protected PartBorderHelper partBorderHelper;
	
	protected int templateIndex;
	protected CollageEditorGLSV surfaceView;
	
	public PhotoCollageBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		
		// The template index and part helpers are set up only when input files exist.
		// partBorderHelper gets the surfaceView field, so that field must already be assigned by
		// createSurfaceView.
		if (inputFiles.size() != 0) {
			// load
			if (holder.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
				templateIndex = holder.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
			}
			createPartPhotoHelper();
			partBorderHelper = new PartBorderHelper(holder, surfaceView);
		} 
	}
	
	@Override
	public void changeOrAddImage(File image) {
		if (image != null) {
			surfaceView.updateCurrentOverlay(image);
		}
	}
	
	public void addImages(String[] images) {
		surfaceView.fillImageForEmptyOverlays(images);
	}
	
	public int getNumOfEmptyOverlays() {
		return surfaceView.getNumOfEmptyOverlays();
	}
	
	protected void createPartPhotoHelper() {
		partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView, null, null);
	}
	
	public boolean isEmpty() {
		return surfaceView.isScreenEmpty();
	}
	
	@Override
	protected List loadMenus() {
		// There are three entries: layouts, border/background and text. The text entry's command 5
		// reaches the superclass through the default branch of onMenuClick.
		ArrayList<Menu> menus = new ArrayList<Menu>();
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_SPLIT));
		menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		return menus;
	}
	

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// A null argument gets a new CollageEditorGLSV; a view passed in must be a
		// CollageEditorGLSV, or the cast below throws.
		if (surfaceView == null) {
			surfaceView = new CollageEditorGLSV(activity, this);
		}
		this.surfaceView = (CollageEditorGLSV) surfaceView;
		super.createSurfaceView(surfaceView);
	}
	
	
	@Override
	protected void onMenuClick(int index) {
		IMenu menu = (IMenu) menus.get(index);
		dismissViewModal();
		switch (menu.getCmd()) {
		case OP_TYPE_SPLIT:
			// The layout grid opens only after the dismiss animation ends; curOpIndex is -1 when
			// curSplit is not in splits.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator arg0) {
					curOps = splits;
					curOpIndex = splits.indexOf(curSplit);
					showOperationGrid(OP_TYPE_SPLIT);
				};
			});
			break;
		case OP_TYPE_BORDER:
			if (curPartHelper != null) {
				curPartHelper.onLeave();
			}
			curPartHelper = partBorderHelper;
			curPartHelper.showMenu(null);
			break;
		default:
			super.onMenuClick(index);
			break;
		}
		
	}
	@Override
	protected void onOperationClick(int index) {
		curOpIndex = index;
		updateSelectedOp(false);
		IOperation operation = (IOperation) curOps.get(index);
		// Only resolution and layout operations act here; any other type only updates the selected
		// index above.
		switch (curOpType) {
		case OP_TYPE_RESOLUTION:
			float whRatio = ((IResolution) operation).getWHRatio();
			HelperUtils.adjustResolution(activity, surfaceView, whRatio);
			break;
		case OP_TYPE_SPLIT:
			curSplit = (IOperation) curOps.get(index);
			surfaceView.setLayout(curSplit);
			surfaceView.updateOverlays();
			surfaceView.resetPos();
			surfaceView.requestRender();
			break;
		}
	}
	
	@Override
	public void onOverlaySelect(Overlay overlay) {
		// A null overlay or an unrecognized type leaves this helper in charge. For a PartOverlay,
		// partPhotoHelper.showMenu runs even when it is already current, so its menu follows the
		// newly touched overlay; other helpers get showMenu only when they take over.
		PartHelper tmpHelper = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				tmpHelper = partTextHelper;
			} else if (overlay instanceof PartOverlay) {
				tmpHelper = partPhotoHelper;
				partPhotoHelper.showMenu(overlay);
			} else if (overlay instanceof StickerOverlay) {
				tmpHelper = partStickerHelper;
			}
		}
		
		// The outgoing helper learns the new selection before onLeave and the switch.
		curPartHelper.setSelectedOverlay(overlay);
		if (curPartHelper != tmpHelper) {
			if (curPartHelper != null) {
				curPartHelper.onLeave();
			}
			curPartHelper = tmpHelper;
			curPartHelper.showMenu(overlay);
		}
	}
	
	@Override
	public void onSurfaceCreated() {
		int maxImages = surfaceView.getMaxNumOfText();
		// Example: if getMaxNumOfText returns 12, at most 9 input files are kept and loadGrids
		// receives 9.
		if (inputFiles.size() > maxImages - 3) {
			inputFiles = inputFiles.subList(0, maxImages - 3);
		}
		splits = TemplateGenerator.loadGrids(inputFiles.size());
		// The template is chosen only once, so a recreated surface keeps its layout; a saved index
		// past the available grids falls back to 0.
		if (curSplit == null) {
			if (templateIndex >= splits.size()) {
				templateIndex = 0;
			}
			curSplit = (IOperation) splits.get(templateIndex);
			surfaceView.setLayout(curSplit);
		}
		super.onSurfaceCreated();
		int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x01000010);
		surfaceView.updateBackground(color);
	}
	@Override
	public void randomOperations() {
		List[] opers = new List[]{splits};
		
		curSplit = getRandomOperation(opers);
		surfaceView.setLayout(curSplit);
		surfaceView.updateOverlays();
		surfaceView.resetPos();
		
		int color = 0;
		// (int)(2 * Math.random()) is 0 or 1, an even choice between a pattern and a plain color.
		if ((int) (2 * Math.random()) == 1) {
			int index = (int) (Math.random() * partBorderHelper.getPatternSize());
			// A pattern value is 0x01 in the top byte plus an index below getPatternSize(), e.g.
			// index 3 gives 0x01000003.
			color = 0x01000000 + index;
		} else {
			Random rand = new Random();
			int r = rand.nextInt(256);
			int g = rand.nextInt(256);
			int b = rand.nextInt(256);
			// A plain color keeps only the RGB bits with a zero top byte, e.g. r=255, g=0, b=0
			// gives 0xFF0000. The value is saved so onSurfaceCreated restores it.
			color = 0xffffff & Color.argb(255, r, g, b);
		}
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		
		surfaceView.updateBackground(color);
		surfaceView.requestRender();
	}
	
	
	@Override
	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
		
		// -1 leaves the surface with no current index while this helper's menu is shown.
		surfaceView.setCurIndex(-1);
		surfaceView.requestRender();
	}
	
	@Override
	protected int getMenuBgColor() {
		return R.color.collage_color;
	}
	
}
