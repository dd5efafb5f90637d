/*
 * Runs the menu for one cell of a collage editor. A tapped cell gets a menu that depends on
 * whether it already holds an image. Commands either start another activity for a result or change
 * the selected cell. Gallery picking, camera capture and image editing use request codes 1002,
 * 1001 and 2001, which the hosting activity must handle. The swap prompt and the colour picker
 * open only after the current panel's dismissal animation ends. Swapping takes two steps, armed by
 * the swap command and completed by the next `showMenu` call on a different overlay.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.MediaStore;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.PhotoCollageSBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartSOverlay;

import java.io.File;

public class PartSPhotoHelper extends PartHelper {
	private static final int OP_TYPE_SWAP          = 201;
	private static final int OP_TYPE_ADD           = 202;
	private static final int OP_TYPE_CHANGE        = 203;
	private static final int OP_TYPE_EDIT          = 204;
	private static final int OP_TYPE_CAMERA        = 205;
	private static final int OP_TYPE_BG_COLOR      = 206;	
	private Class editorActivity;
	private Class cameraActivity;
	/**
	 * Raised by the swap command. It is cleared either by the swap in `showMenu` or by `onLeave`.
	 */
	private boolean isSwap;
	/**
	 * Index of the last cell selected outside swap mode. It is the first swap operand and names
	 * the editor's output file.
	 */
	private int curIndex;
	public PartSPhotoHelper(PhotoCollageSBaseActivity activity,
			EditorBaseGLSV surfaceView,Class camera,Class editor) {		
		super(activity, surfaceView);
		this.cameraActivity = camera;
		this.editorActivity = editor;
		this.textSize = 20;
		this.paddingSize = 10;
	}
	
	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		this.activity.startActivityForResult(
				Intent.createChooser(intent, "Select Photo"),
				1002);		
	}
	protected void editPhoto() {
		Intent i = new Intent(activity, editorActivity);	
		// The editor gets the cell's image as a one-element file array. It writes to
		// "<curIndex>.jpg" in the external cache directory, for example "1.jpg" for cell 1.
		i.putExtra("INTENT_FILES", new File[]{new File(
		selectedOverlay.getImagePath())});			
		i.putExtra("INTENT_FILE", new File(
				activity.getExternalCacheDir(),this.curIndex+".jpg"));
		i.putExtra("INTENT_DONE_TO_FINISH", true);
		this.activity.startActivityForResult(i, 2001);
	}
	protected void goCamera() {
		Intent i = new Intent(this.activity, cameraActivity);
		i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		this.activity.startActivityForResult(i, 1001);
		
	}
	@Override
	protected void onColorChanged(int c) {
		((PartSOverlay)selectedOverlay).setBgColor(c);
		surfaceView.requestRender();
	}
	@Override
	public boolean onLeave() {
		this.isSwap = false;
		return super.onLeave();
	}
	@Override
	protected void onMenuClick(int position) {
		IMenu m = (IMenu) this.menus.get(position);
		switch (m.getCmd()) {
		// Both commands open the same gallery picker. Only the label differs between empty and
		// filled cells.
		case OP_TYPE_ADD:
		case OP_TYPE_CHANGE:
			this.pickPhoto();
			break;
		case OP_TYPE_EDIT:
			this.editPhoto();
			break;
		case OP_TYPE_SWAP:
			this.isSwap = true;
			// The flag is set before the animation starts, so a tap on another cell during the
			// fade-out is already treated as the swap target. The prompt text appears once the
			// fade-out ends.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showText(PartSPhotoHelper.this.activity.getString(R.string.str_select_to_swap));
				}
			});			
			break;
		case OP_TYPE_CAMERA:
			this.goCamera();
			break;
		case OP_TYPE_BG_COLOR:		
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The selected cell is read when the animation ends, not when the menu is
					// clicked. `onColorChanged` writes the result back to whichever cell is
					// selected then.
					int c = ((PartSOverlay)PartSPhotoHelper.this.selectedOverlay).getBgColor();
					PartSPhotoHelper.this.showColorPickDialog(c);
				}
			});				
			break;		
		default:
			break;
		}
	}

	@Override
	public void showMenu(Overlay overlay) {
		((PhotoCollageSBaseActivity)activity).dismissViewModal();		
		// A repeated tap on the selected overlay is ignored. This also stops a cell from being
		// swapped with itself.
		if(selectedOverlay!=overlay){			
			int index = ((PartSOverlay)overlay).getCurIndex();
			if(isSwap==false){
				this.curIndex = index;
				this.selectedOverlay =overlay;
				this.menus.clear();
				// A filled cell offers background colour, change, swap and edit. An empty cell
				// offers background colour, gallery and camera. `onMenuClick` looks commands up by
				// id, not by position.
				if(((PartSOverlay)selectedOverlay).imageAttached()){
														
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),"thumbs/menus/text_color.png",null,OP_TYPE_BG_COLOR));					
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_change),"thumbs/menus/part_gallery.png",null,OP_TYPE_CHANGE));
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_swap),"thumbs/menus/menu_swap.png",null,OP_TYPE_SWAP));
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_edit),"thumbs/menus/menu_edit.png",null,OP_TYPE_EDIT));					
				}else{										
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),"thumbs/menus/text_color.png",null,OP_TYPE_BG_COLOR));
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_gallery),"thumbs/menus/part_gallery.png",null,OP_TYPE_ADD));
					this.menus.add(new Menu(activity.getString(R.string.editor_collage_camera),"thumbs/menus/part_camera.png",null,OP_TYPE_CAMERA));				
				}
				this.curOps = this.menus;
				this.showMenuList();
			}else{				
				// The selection and `curIndex` stay as they were. For example, with `curIndex` 1,
				// tapping cell 4 swaps cells 1 and 4.
				surfaceView.swapOverlays(curIndex,index);
				surfaceView.requestRender();
				dismissViewModal();
				this.isSwap= false;												
			}				
		}
	}	
}
