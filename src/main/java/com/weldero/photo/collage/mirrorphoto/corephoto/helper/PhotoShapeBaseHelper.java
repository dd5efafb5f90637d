/*
 * Turns the base editor into a shape editor by swapping in a shape surface and two part helpers,
 * one for the shape and one for its background. The background choice is kept in one integer
 * preference that either holds an RGB color or flags a pattern index. randomOperations writes that
 * preference, and updateOperations decodes it and sends pattern and shape to the surface, also on
 * every surface size change.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.graphics.Color;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartShapeBgHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartShapeHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.ShapeEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper{
	/**
	 * Menu command values above the base class's commands, so any other command falls through to
	 * the base handler.
	 */
	private static final int OP_TYPE_SHAPES = 101;
	private static final int OP_TYPE_BG = 102;
	
	protected IOperation curShape;
	protected IOperation curPattern;
	
	protected PartShapeHelper shapeHelper;
	protected PartShapeBgHelper shapeBgHelper;
	public PhotoShapeBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		shapeHelper = new PartShapeHelper(holder, surfaceView, this);
		// The cast holds because the base constructor calls createSurfaceView with null, which
		// this class answers with a ShapeEditorGLSV.
		shapeBgHelper = new PartShapeBgHelper(holder, (ShapeEditorGLSV)surfaceView, this);
		curShape = shapeHelper.getShape();
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		this.surfaceView = (surfaceView!=null) ? surfaceView : new ShapeEditorGLSV(activity, this);
	}

	@Override
	protected List loadMenus() {
		ArrayList menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_effect.png", null, OP_TYPE_SHAPES));
		menus.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
		// Command 5 opens the text dialog through the base onMenuClick.
		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		// The open panel closes right away without waiting for an animation, unlike the base
		// handler's own cases.
		dismissViewModal();
		switch (((IMenu)menus.get(position)).getCmd()) {
		case OP_TYPE_SHAPES:
			curPartHelper = shapeHelper;
			curPartHelper.showMenu(null);
			break;
		case OP_TYPE_BG:
			curPartHelper = shapeBgHelper;
			curPartHelper.showMenu(null);
			break;
		default:
			super.onMenuClick(position);
			break;
		}
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		updateOperations();
	}
    
	@Override
	public void randomOperations() {
		dismissViewModal();
		// Chooses 0 or 1 with equal chance: 1 picks a random pattern, 0 picks a random opaque
		// color.
		int cmd = (int)(Math.random()*2);
		int bgValue = 0;
		if(cmd==1){
			// high byte 1 marks a pattern index, otherwise the value is an RGB color
			cmd = (int)(Math.random()*shapeBgHelper.getPatternSize());
			// Pattern 3 encodes as 0x1000003.
			bgValue+=0x1000000;
			bgValue+=cmd;
			setCurPattern(shapeBgHelper.getPattern(cmd));
		}
		else {
			Random rand = new Random();
			int a = 255;
			int r = rand.nextInt(256);
			int g = rand.nextInt(256);
			int b = rand.nextInt(256);
			int bgColor = Color.argb(a, r, g, b);
			// Masking off alpha leaves the high byte 0, so for example pure red stores as
			// 0xFF0000.
			bgColor = bgColor&0xffffff;
			bgValue+=bgColor;
		}
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgValue);
		((ShapeEditorGLSV)surfaceView).updateShapeBg(bgValue);
		setCurShape(shapeHelper.getRandomShape());

		updateOperations();
		surfaceView.requestRender();
	}
	
	public void setCurPattern(IOperation pattern){
		this.curPattern = pattern;
	}
	
	public void setCurShape(IOperation shape){
		this.curShape = shape;
	}
	
	@Override
	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
		
	}
    
	@Override
	public void updateOperations() {
		// An unset preference gives -1, whose high byte is 0xff, so value stays 0 and pattern 0 is
		// used. A stored 0x1000003 gives command 1 and pattern 3. A color gives command 0 and also
		// pattern 0, while the raw value still goes to the surface.
		int bgMode = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1);
		int cmd = (bgMode>>24)&0xff;
		int value = 0;
		if(cmd == 1)
		 value = bgMode&0xffffff;
		curPattern = shapeBgHelper.getPattern(value);
		((ShapeEditorGLSV)surfaceView).updateShapeBg(bgMode);
		// Pattern first, then shape. curPattern is always re-read from the preference here, so a
		// value set through setCurPattern is replaced.
		surfaceView.setOperation(new IOperation[]{curPattern, curShape});
	}
}
