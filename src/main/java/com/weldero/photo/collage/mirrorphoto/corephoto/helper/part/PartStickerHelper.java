/*
 * Drives the sticker editor with two menu sets. With no overlay selected, loadMenus reads
 * "stickers.json" from assets: each "category" entry becomes a Menu whose command is its index,
 * plus a list of Sticker operations at that same index in iOperationSticker. Choosing a category
 * shows its stickers in a grid, and choosing a sticker adds an overlay from its thumbnail path
 * with "small" swapped for "big". With an overlay selected, showMenu replaces the menu with
 * remove, rotate and size actions coded 401 and up, and onMenuClick tells the two sets apart by
 * comparing the command with the category count.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.sticker.Sticker;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartStickerHelper extends PartHelper {
	private static final String TAG = "PartStickerHelper";
	/**
	 * Static, so the last constructed helper's holder is shared by every instance.
	 */
	private static EditorBaseActivityHolder editorBaseActivityHolder;
	private static final int OP_TYPE_SK_BLUE = 301;
	private static final int OP_TYPE_SK_VIOLET = 302;
	private static final int OP_TYPE_SK_YELLOW = 303;
	private static final int OP_TYPE_REMOVE = 401;
	private static final int OP_TYPE_BG_COLOR = 402;
	private static final int OP_TYPE_SIZE = 403;
	private static final int OP_TYPE_RIGHT_ROTATE = 404;
	private static final int OP_TYPE_LEFT_ROTATE = 405;
	/**
	 * Sticker lists indexed by category command; loadMenus only appends, so every call adds the
	 * categories again after the existing ones.
	 */
	ArrayList<ArrayList<IOperation>> iOperationSticker = new ArrayList<ArrayList<IOperation>>();

	public PartStickerHelper(EditorBaseActivityHolder activityHolder,
			EditorBaseGLSV surfaceView) {
		super(activityHolder, surfaceView);
		try {
			editorBaseActivityHolder = activityHolder;
		} catch (Exception e) {
		}

	}

	// ***********
	// MENU events
	// ***********

	@Override
	public boolean onLeave() {
		// The result of dismissViewModal is returned unchanged; when it is false the overlay
		// selection is also dropped.
		boolean isDismiss = dismissViewModal(null, 0);
		curOpType = OP_TYPE_EMPTY;
		if (isDismiss == false) {
			selectedOverlay = null;
		}
		return isDismiss;
	}

	@Override
	protected List loadMenus() {
		ArrayList<Menu> menus = new ArrayList<Menu>();
		try {
			// Any read or JSON failure is caught below, so menus holds only the categories parsed
			// before it, possibly none.
			String contents = Utils.readFromAssets(activity, "stickers.json");
			JSONObject jsonObject = new JSONObject(contents);
			JSONArray jsonArray = jsonObject.optJSONArray("category");
			for (int index = 0; index < jsonArray.length(); index++) {
				ArrayList<IOperation> ops = new ArrayList<IOperation>();
				JSONObject object = jsonArray.getJSONObject(index);
				JSONArray array = object.getJSONArray("images");
				String category = object.getString("name");
				String defaultImage = object.getString("default");
				String[] arr = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					arr[i] = array.getString(i);
					// Only the image path and its position within the category are set.
					Sticker sticker = new Sticker("", "", arr[i], "", i);
					ops.add(sticker);
				}
				iOperationSticker.add(ops);
				// The command is the category index, which stays below the action codes while
				// there are fewer than 401 categories.
				menus.add(new Menu(category, defaultImage, null, index));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return menus;
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Maps progress 0 to 1 onto scale 0.5 to 3.5, e.g. 0.5 gives 2.0; the size action inverts
		// this to seed the seekbar.
		float scale = 0.5f + 3 * progress;

		// Needs a selected overlay, or this throws.
		selectedOverlay.setScaleX(scale);
		selectedOverlay.setScaleY(scale);
		surfaceView.requestRender();
	}

	@Override
	protected void onColorChanged(int color) {
		// Record and apply
		CfManager.getInstantce().setPrefValue("PREF_STICKER_BG_COLOR", color);
		((StickerOverlay) selectedOverlay).setBgColor(color);
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(final int position) {
		try {
			final IMenu imenu = (IMenu) menus.get(position);
			this.dismissViewModal();
			// Commands below the category count open a sticker grid; the larger action codes fall
			// to the switch.
			if (imenu.getCmd() < iOperationSticker.size()) {
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						try {
							// curOps is set inside the listener so the grid opens on this
							// category's stickers.
							curOps = iOperationSticker.get(imenu.getCmd());
							showOperationGrid(imenu.getCmd());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				switch (imenu.getCmd()) {
				// Remove
				case OP_TYPE_REMOVE:
					// Remove Overlay Image
					surfaceView.removeStickerOverlay(selectedOverlay);
					surfaceView.requestRender();
					activity.onBackPressed();
					break;
				case OP_TYPE_BG_COLOR:
					// show pick color
					int color = CfManager.getInstantce().getPrefValue(
							"PREF_STICKER_BG_COLOR", 0);
					showColorPickDialog(
							color, true);
					break;
				case OP_TYPE_SIZE:
					// show size sb
					float scale = (selectedOverlay.getScaleX() - 0.5f) / 3f;
					showOperationSb(OP_TYPE_SIZE, R.array.overlaySize,
							new float[] { scale });
					break;
				case OP_TYPE_RIGHT_ROTATE:
					// Re-rotate
					float dt = (float) (selectedOverlay
							.getAngle() + 0.08);
					selectedOverlay.setAngle(dt);
					surfaceView.requestRender();
					break;
				case OP_TYPE_LEFT_ROTATE:
					// Re-rotate
					float dt2 = (float) (selectedOverlay
							.getAngle() - 0.08);
					selectedOverlay.setAngle(dt2);
					surfaceView.requestRender();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onOperationClick(int position) {

		IOperation ops = (IOperation) curOps.get(position);
		String stickerOverlayName = ops.getThumbPath();
		// String.replace changes every "small" in the path, e.g. "stickers/small/a.png" becomes
		// "stickers/big/a.png".
		stickerOverlayName = stickerOverlayName.replace("small", "big");
		surfaceView.addStickerOverlay(stickerOverlayName);
		activity.onBackPressed();
		activity.onBackPressed();
	}

	@Override
	public void showMenu(Overlay selectedOverlay) {
		this.selectedOverlay = selectedOverlay;
		// show
		if (selectedOverlay != null) {
			// The list is cleared and refilled in place with the four overlay actions.
			menus.clear();

			// Remove
			menus.add(new Menu(activity.getString(R.string.editor_action_remove),
					"thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));

			// Rotate Left Handle
			menus.add(new Menu(
					activity.getString(R.string.editor_action_rleft),
					"thumbs/menus/menu_rotate_left.png", null,
					OP_TYPE_LEFT_ROTATE));

			// Rotate right Handle
			menus.add(new Menu(
					activity.getString(R.string.editor_action_rright),
					"thumbs/menus/menu_rotate_right.png", null,
					OP_TYPE_RIGHT_ROTATE));

			// resolution
			menus.add(new Menu(
					activity.getString(R.string.editor_action_size),
					"thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
		} else {// reload
			// Reloading also appends a fresh copy of each category to iOperationSticker.
			menus = loadMenus();
		}
		// update curops
		curOps = menus;
		// show menu list
		showMenuList();
	}
}
