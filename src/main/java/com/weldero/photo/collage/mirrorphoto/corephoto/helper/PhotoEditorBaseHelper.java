/*
 * Builds the main photo editor screen from the launching intent and manages its menus, sub-helpers
 * and save flow around a GL surface view. The constructor reads the input files, output file and
 * finish flag from the intent, adds the surface, loads the frame, effect and resolution lists, and
 * shows the top menu. Taps go through onMenuClick to pick a list, then onOperationClick to pick an
 * item, and updateOperations hands the current effect and frame to the surface. Selecting an
 * overlay hands control to the text or sticker part helper held in curPartHelper, and
 * onBackPressed walks back from there. saveEdit asks the surface for a capture, and onImageReady
 * writes the file and then resets, goes on to the next screenshot, or finishes.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.GalleryActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartStickerHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartTextHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.resolution.IResolution;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditorBaseHelper extends PartHelper implements GLSVListener{
	protected static final String TAG = "PhotoEditorBaseHelper";

	/**
	 * Position in curOps of the item being captured in screenshot mode; onImageReady advances it
	 * after each save.
	 */
	private int curEffectIndex;

	protected boolean screenShotMode = false;
	
	/**
	 * Holds File objects; a removed overlay is dropped from it by path equality.
	 */
	protected List inputFiles = new ArrayList<File>();
	protected File outputFile;
	/**
	 * Set once the intent files have become overlays, so a recreated surface does not add them a
	 * second time.
	 */
	protected boolean isFilesPopulated;
	/**
	 * Set by saveEdit; onImageReady only finishes the activity when it is true.
	 */
	protected boolean goingToFinish;
	protected boolean doneToFinish;
	
	protected IOperation curEffect;
	protected IOperation curFrame;
	protected List frames;
	protected List effects;
	protected List resos;
	
	/**
	 * Helper that currently owns the menu area: this object, or one of the two part helpers.
	 */
	protected PartHelper curPartHelper;
	protected PartHelper partTextHelper;
	protected PartHelper partStickerHelper;

    @SuppressWarnings("unchecked")
	public PhotoEditorBaseHelper(EditorBaseActivityHolder holder){
		super(holder, null);
		// The extra holds an Object array whose elements are each cast to File.
		if(holder.getIntent().getExtras()!=null && holder.getIntent().getExtras().getSerializable("INTENT_FILES")!=null){
			Object[] files = (Object[])holder.getIntent().getExtras().getSerializable("INTENT_FILES");
			for(int i=0;i<files.length;i++)
				inputFiles.add((File)files[i]);
		}
		if(holder.getIntent().getExtras()!=null){
    		outputFile = (File)holder.getIntent().getExtras().getSerializable("INTENT_FILE");
    		doneToFinish = holder.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
		}

    	// createSurfaceView runs inside this constructor, so a subclass override runs before that
    	// subclass's own fields are set. The surface must exist before it is added to the layout
    	// and passed to the part helpers below.
    	createSurfaceView(null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout center = (RelativeLayout) holder
                .findViewById(R.id.center_rl);
        center.addView(surfaceView, 0, layoutParams);
        operationsLl = (ViewGroup) holder.findViewById(R.id.operations_ll);
        menusLl = (ViewGroup) holder.findViewById(R.id.menus_ll);
        
        frames = HelperUtils.loadFrames(20);
        effects = HelperUtils.loadEffects(false);
        resos = HelperUtils.loadResolutions();

        // The first effect and the first frame become the defaults, so both loaded lists need at
        // least one entry.
        curEffect = (IOperation)effects.get(0);
        curFrame = (IOperation)frames.get(0);
        curOpType = OP_TYPE_EMPTY;
        menus = loadMenus();
        curOps = menus;

		showMenuList();
        curPartHelper = this;
        partTextHelper = new PartTextHelper(holder, surfaceView);
        partStickerHelper = new PartStickerHelper(holder, surfaceView);
    }

	/**
	 * The activity closes only when onBackPressed reports nothing left to back out of.
	 */
	public void cancelEdit(){
		if (onBackPressed())
			activity.finish();
	}
	
	public void changeOrAddImage(final File file){
		Utils.printLog(TAG, "changeOrAddImage Start.");
		if(inputFiles==null || file==null) return;
		
		// Replaces the first input file, or adds it if there is none. The surface is then cleared
		// and shown with only the new file.
		if(inputFiles.isEmpty())
			inputFiles.add(file);
		else
			inputFiles.set(0, file);
		surfaceView.clearOverlays();
		surfaceView.addOverlays(new File[]{file});
	}

	protected void createSurfaceView(EditorBaseGLSV surfaceView){
		this.surfaceView = (surfaceView!=null) ? surfaceView : new EditorBaseGLSV(activity, this);
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.default_main_editor_actionbar;
	}

	protected void goGallery(){
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", outputFile);
    	activity.startActivity(intent);
	}

	@Override
	protected List loadMenus() {
		return HelperUtils.loadMenus(activity.getResources());
	}
	
	/**
	 * Returns true only at the top menu with this helper active. An open operation list is closed
	 * first. A part helper is left only when its onLeave returns false, and then control moves
	 * back to this helper's menu.
	 */
	public boolean onBackPressed(){
		if(curOpType!=OP_TYPE_EMPTY)
			resetToHome();
		else if(curPartHelper!=this){
			if(!curPartHelper.onLeave()){
				surfaceView.clearSelectedOverlay();
				surfaceView.requestRender();
				curPartHelper = this;
				curPartHelper.showMenu(null);
			}
		}
		else return true;
		return false;
	}
	
	@Override
	protected void onColorChanged(int color) {
		super.onColorChanged(color);
	}
	
	@Override
	public void onImageReady(Bitmap bitmap) {
		try {
			if (null != bitmap) {
				// Writes the captured bitmap to outputFile before anything else happens, including
				// the toast on the UI thread.
				AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);
				if(outputFile != null) {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity,"Image is saved at location "+ outputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
						}
					});
					
				}

				// Screenshot mode chains captures across every entry of curOps. After item 0 is
				// saved the index becomes 1. If 1 < curOps.size(), the next file is 1.jpg, item 1
				// is applied and a new capture is requested. The early return skips the reset and
				// finish steps until the last index has been saved.
				if(screenShotMode) {
					curEffectIndex++;
					if(curEffectIndex < curOps.size()) {
						outputFile = new File(AppUtils.getInstantce().getRootFolder(), curEffectIndex+".jpg");
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								onOperationClick(curEffectIndex);
								saveEdit(true);
							}
						});
						return;

					}
				}

			}
			resetToHome();
			// With doneToFinish unset the gallery is opened first. The output file is also
			// returned as the activity result before the activity finishes.
			if(goingToFinish){
				if(!doneToFinish)	goGallery();
				goingToFinish = false;
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", outputFile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onImagesLoaded() {
		hideBusyLayer();
	}
	
	@Override
	protected void onMenuClick(int position) {
		// Commands 1 to 5 wait for the open panel's dismiss animation before showing their list,
		// grid, slider or text dialog. Command 9 switches to the sticker helper at once.
		switch (((IMenu)menus.get(position)).getCmd()) {
		case 1:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
				    curOps = effects;
					// Marks the current effect as selected in the list that opens.
					curOpIndex = effects.indexOf(curEffect);
					if(enableHalfEffect)
						showOperationList(OP_TYPE_EFFECT);
					else 
						showOperationGrid(OP_TYPE_EFFECT);
				}
			});
			break;
			
		case 2:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
				    curOps = frames;
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(OP_TYPE_FRAME);
				}
			});
			break;
			
		case 3:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
				    // No resolution is marked as selected.
				    curOpIndex = -1;
				    curOps = resos;
					showOperationList(OP_TYPE_RESOLUTION);
				}
			});
			break;
			
		case 4:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					showOperationSb(OP_TYPE_ADJUST, R.array.adjustV, new float[]{surfaceView.getSplitV()});
				}
			});
			break;

		case 5:
			dismissViewModal(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					showTextDialog("");
				}
			});
			break;
		case 9:
			if(curPartHelper!=null)
				curPartHelper.onLeave();
			curPartHelper = partStickerHelper;
			curPartHelper.showMenu(null);
			break;
		}
	}

    @Override
    protected void onOperationClick(int position) {
		// The position indexes whichever list curOps points at, so it only makes sense for the
		// list last opened by onMenuClick.
		IOperation op = (IOperation) curOps.get(position);
		curOpIndex = position;

		switch (curOpType) {
		case OP_TYPE_EFFECT:
			curEffect = op;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", position);
			break;
		case OP_TYPE_FRAME:
			curFrame = op;
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", position);
			break;
		// A resolution item changes the surface aspect ratio and returns early, so the effect and
		// frame stay as they were. Any other item in this list is treated as an effect.
		case OP_TYPE_RESOLUTION:
			updateSelectedOp(false);
			if(op instanceof IResolution){
				IResolution reso = (IResolution)op;
				float whRatio = reso.getWHRatio();
				HelperUtils.adjustResolution(activity, surfaceView, whRatio);
				return;
			}
			curEffect = op;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", position);
			break;
		}
		// Refreshes selection and sends effect and frame to the surface for the effect and frame
		// cases.
		updateSelectedOp(false);
		updateOperations();
	}

	@Override
	public void onOverlayMove(Overlay overlay) {
	}

	@Override
	public void onOverlayRemoved(Overlay overlay) {
		if(inputFiles!=null){
			File file = new File(overlay.getImagePath());
			inputFiles.remove(file);
		}
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
		// Picks the part helper by overlay type: text, sticker, or this helper for any other
		// overlay. The selection is given to the current helper before the switch, and the old
		// helper's onLeave runs before the new one shows its menu.
		if(overlay!=null){
			PartHelper partHelper = this;
			if(overlay instanceof TextOverlay)
				partHelper = partTextHelper;
			else if(overlay instanceof StickerOverlay)
				partHelper = partStickerHelper;

			partHelper.dismissViewModal();
			curPartHelper.setSelectedOverlay(overlay);
					
			if(curPartHelper!=partHelper){
				if(curPartHelper!=null)
					curPartHelper.onLeave();
				curPartHelper = partHelper;
				curPartHelper.showMenu(overlay);
			}
		}
	}

	public void onPause(){
		surfaceView.onPause();
	}
	
	@Override
	protected void onProgressChanged(float v) {
		surfaceView.setSplitV(v);
		surfaceView.requestRender();
	}

	public void onResume(){
		surfaceView.onResume();
	}
	
	@Override
	public void onSurfaceChanged(int width, int height) {
	}
    

	@Override
	public void onSurfaceCreated() {
		showBusyLayer();
		//Add sticker menu if the surface supports enough text overlays
		List newMenus = loadMenus();
		// Adds the sticker entry (command 9) just before the last menu only if the surface
		// supports more than 8 text overlays. It is skipped when menus already differs in size
		// from a fresh load, so repeat surface creation does not insert it twice. With 5 loaded
		// menus the sticker goes to index 4 and the old last entry moves to 5.
		if(newMenus.size()>0 && surfaceView.getMaxNumOfText()>8 && menus.size()==newMenus.size()){
			menus.add(newMenus.size()-1, new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png", null, 9));
			curOps = menus;
			// The menu views are rebuilt on the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMenuList();
				}
			});
		}
		if(!isFilesPopulated){
			surfaceView.addOverlays((File[])inputFiles.toArray(new File[0]));
			isFilesPopulated = true;
		}
	}
	
	@Override
	protected void onTextAdded(String text) {
		surfaceView.addTextOverlay(text);
	}

	@Override
	public void onViewReady() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HelperUtils.adjustResolution(activity, surfaceView, 1.0f);
			}
		});
	}
	
    public void randomOperations(){
    	dismissViewModal();
		if(effects!=null){
			// Draws an index from 0 to 17 and changes the effect only if that index exists in
			// effects. Otherwise the current effect stays.
			int index = (int)(Math.random()*18);
			if(index<effects.size()){
				curEffect = (IOperation)effects.get(index);
				CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
			}
		}
		if(frames!=null){
			curFrame = getRandomOperation(new List[]{frames});
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
		}
		updateOperations();
    }

	protected void resetToHome(){
		// The reset is posted to the UI thread because onImageReady, one of its callers, may run
		// elsewhere.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				curOpType = OP_TYPE_EMPTY;
				dismissViewModal();
			}
		});

	}
	/**
	 * Only starts the capture. The bitmap comes back later through onImageReady, which reads
	 * goingToFinish.
	 */
	public void saveEdit(boolean goToFinish){
		showBusyLayer();
		goingToFinish = goToFinish;
		surfaceView.requestToCapture();
	}

	@Override
	public void showMenu(Overlay overlay) {
		selectedOverlay = null;
		curOps = menus;
		showMenuList();
	}
	
	public void trackballClicked(){
		surfaceView.trackballClicked();
	}
	
	protected void updateOperations() {
		// Effect first, then frame.
		surfaceView.setOperation(new IOperation[] { curEffect, curFrame });
	}

    
}
