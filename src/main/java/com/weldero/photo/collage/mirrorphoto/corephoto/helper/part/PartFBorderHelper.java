/*
 * Drives the background menu of the free collage surface: frame, colour and pattern. The
 * constructor loads patterns and frames and restores the current frame from a stored index,
 * defaulting to 35. onSurfaceCreated sends the stored background and that frame to the surface,
 * and randomOperations picks a random background and frame. Colour and pattern share
 * PREF_FREE_COLLAGE_BG_COLOR, with patterns encoded as 0x1000000 plus their index.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorFGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartFBorderHelper extends PartHelper {

	protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;
	
	protected CollageEditorFGLSV surfaceView;	
	protected List patterns;
	protected List frames;
	/**
	 * The frame currently applied to the surface; it is passed to setBgOperation wrapped in a
	 * one-element array.
	 */
	protected IOperation curFrame;
	
	public PartFBorderHelper(EditorBaseActivityHolder activity, CollageEditorFGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(0);
		frames = HelperUtils.loadFrames(activity);
		// The stored index, or 35 if none, must be a valid position in frames, or get throws.
		curFrame = (IOperation)frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_FRAME", 35));
	}

	@Override
	protected List loadMenus() {
		List ls = new ArrayList();
		// command 2 opens the frame list
		ls.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		ls.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		ls.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return ls;
	}

	@Override
	protected void onColorChanged(int color) {
		// Removing alpha keeps a plain colour below 0x1000000, so it cannot be mistaken for a
		// pattern value.
		color &= 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu)menus.get(position);
		dismissViewModal();
		switch(menu.getCmd()){
		case 2:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = frames;
					// Marks the current frame in the grid; indexOf returns -1 if curFrame is not
					// in the list.
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(OP_TYPE_FRAME);
				}
			});
			break;
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);
				}
			});
			break;
		case OP_TYPE_BGCOLOR:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					int color = 	CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
					showColorPickDialog(color);
				}
			});
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		curOpIndex = position;
		updateSelectedOp(false);
		switch(curOpType){
		case OP_TYPE_FRAME:
			curFrame = (IOperation)frames.get(position);
			// Stores the position the constructor later reads back with frames.get.
			CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", position);
			surfaceView.setBgOperation(new IOperation[]{curFrame});
			break;
		case OP_TYPE_BGPATTERN:
			// values from 0x1000000 up select a pattern by index
			int color = 0x1000000 + position;
			CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
			surfaceView.updateBackground(color);		
			break;
		}
	}
	
	/**
	 * Reapplies the stored background and the current frame; it relies on the constructor having
	 * set curFrame.
	 */
	public void onSurfaceCreated(){
		int color = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
		surfaceView.updateBackground(color);
		surfaceView.setBgOperation(new IOperation[]{curFrame});
	}

	public void randomOperations(){
		int color;
		// (int)(2 * Math.random()) is 0 or 1 with roughly even odds, and 1 picks a pattern.
		if (((int)(2 * Math.random())) == 1) {
			// Since Math.random() is below 1, the index stays in range; with 20 patterns the value
			// is 0x1000000 to 0x1000013.
			color = 0x1000000 + (int)(Math.random() * patterns.size());
		} else {
			Random random = new Random();
			// Alpha 255 is masked off, leaving a 24-bit colour in the plain-colour range.
			color = Color.argb(255, random.nextInt(256),
					random.nextInt(256), random.nextInt(256)) & 0xffffff;
		}
		
		CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
		// Only the colour is written to preferences here; the random frame is kept in curFrame and
		// sent to the surface.
		curFrame = getRandomOperation(new List[]{frames});
		surfaceView.setBgOperation(new IOperation[]{curFrame});
	}
}
