/*
 * Edits a collage where images are appended one at a time and a foreground frame is chosen from
 * frames. The constructor builds the border and photo helpers and restores the last frame index
 * from preferences, and each frame click saves it again. On surface creation, getMaxNumOfText
 * decides which menus are offered and how many input files are kept; after that the superclass and
 * the border helper finish setup. A selection closes the target helper's modal, then switches
 * curPartHelper.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartFBorderHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartFPhotoHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.part.PartHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageEditorFGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage.PartFOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCollageFBaseHelper extends PhotoEditorBaseHelper {

	protected PartFBorderHelper partFBorderHelper;
	protected PartFPhotoHelper partFPhotoHelper;

	protected static final int OP_TYPE_BORDER = 102;

	public PhotoCollageFBaseHelper(EditorBaseActivityHolder activityHolder) {
		super(activityHolder);
		// The helpers and the saved frame are set up only when input files exist; the stored index
		// defaults to 6 and indexes frames directly.
		if (inputFiles.size() != 0) {
			partFBorderHelper = new PartFBorderHelper(activityHolder, ((CollageEditorFGLSV) surfaceView));
			partFPhotoHelper = new PartFPhotoHelper(activityHolder, surfaceView);
			curFrame = (IOperation) frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", 6));
		}
	}

	@Override
	public void changeOrAddImage(File image) {
		Utils.printLog("PhotoEditorBaseHelper", "changeImage");
		// The image is appended and given a new overlay, never replacing one; a null image or list
		// does nothing.
		if (inputFiles != null && image != null) {
			inputFiles.add(image);
			surfaceView.addOverlays(new File[] { image });
		}
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		if (surfaceView == null) {
			surfaceView = new CollageEditorFGLSV(activity, this);
		}
		super.createSurfaceView(surfaceView);
	}

	@Override
	protected List loadMenus() {
		// This starts with exactly two menus, border/background (102) and frame (2);
		// onSurfaceCreated checks this count so its extra menus are added once.
		ArrayList<Menu> menus = new ArrayList<Menu>();
		menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
		menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		return menus;
	}

	@Override
	protected void onMenuClick(int index) {
		IMenu menu = (IMenu) menus.get(index);
		switch (menu.getCmd()) {
		case OP_TYPE_BORDER:
			dismissViewModal();
			if (curPartHelper != null) {
				curPartHelper.onLeave();
			}
			curPartHelper = partFBorderHelper;
			curPartHelper.showMenu(null);
			break;
		case 2:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator arg0) {
					curOps = frames;
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(OP_TYPE_FRAME);
				};
			});
			break;
		default:
			super.onMenuClick(index);
			break;
		}

	}

	@Override
	protected void onOperationClick(int index) {
		switch (curOpType) {
		case OP_TYPE_FRAME:
			// The saved index lets the constructor restore this frame next time; the superclass
			// then handles the click for every type.
			CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_FG_FRAME", index);
			break;
		}
		super.onOperationClick(index);
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
		PartHelper tmpHelper = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				tmpHelper = partTextHelper;

			} else if (overlay instanceof PartFOverlay) {
				tmpHelper = partFPhotoHelper;
			} else if (overlay instanceof StickerOverlay) {
				tmpHelper = partStickerHelper;
			}
		}
		// The target helper's modal is dismissed even when that helper is already current.
		tmpHelper.dismissViewModal();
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
		// Above 8, effect (1), text (5) and sticker (9) menus are added once, and the list is
		// redrawn on the UI thread. The cap is maxImages - 11, e.g. 16 keeps at most 5 files.
		if (maxImages > 8) {
			if (menus.size() == 2) {
				// add effect, text and sticker menus
				menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
				menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
				menus.add(new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png", null, 9));
				curOps = menus;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMenuList();
					}
				});
			}
			if (inputFiles.size() > maxImages - 11) {
				inputFiles = inputFiles.subList(0, maxImages - 11);
			}
		} else {
			// Otherwise the cap is maxImages - 4, e.g. 8 keeps at most 4 files, and effects are
			// set to NoEffect.
			if (inputFiles.size() > maxImages - 4) {
				inputFiles = inputFiles.subList(0, maxImages - 4);
			}
			curEffect = new NoEffect();
		}
		// The superclass setup runs only after inputFiles is capped, and the border helper's setup
		// follows it.
		super.onSurfaceCreated();
		partFBorderHelper.onSurfaceCreated();
		updateOperations();
	}

	@Override
	public void randomOperations() {
		dismissViewModal();
		// Randomizing touches only the border helper's choices; the frame stays as it is.
		partFBorderHelper.randomOperations();
	}

}
