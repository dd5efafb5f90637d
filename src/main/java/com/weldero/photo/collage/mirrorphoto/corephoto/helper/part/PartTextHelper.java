/*
 * Edits the selected text overlay. The constructor builds one Font operation for each entry in the
 * assets "fonts" folder, and loadMenus offers remove, background colour, text colour, font and
 * size actions. Most actions wait for the modal's dismiss animation, then open a text dialog,
 * colour picker, font grid or size seekbar, whose callbacks apply the result to the selected
 * overlay and request a render. isTextBg, set when a colour action is tapped, tells onColorChanged
 * whether the colour goes to the background or to the text. Chosen colours and the font's grid
 * position are saved in CfManager preferences.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.font.Font;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.util.ArrayList;
import java.util.List;

public class PartTextHelper extends PartHelper {
	private static final int OP_TYPE_EDIT = 201;
	private static final int OP_TYPE_REMOVE = 202;
	private static final int OP_TYPE_BG_COLOR = 203;
	private static final int OP_TYPE_TEXT_COLOR = 204;
	private static final int OP_TYPE_FONT = 205;
	private static final int OP_TYPE_SIZE = 206;
	/**
	 * Set by the colour action before the picker opens; it selects the target in onColorChanged.
	 */
	private boolean isTextBg;
	private List fontOps;

	public PartTextHelper(EditorBaseActivityHolder activityHolder,
			EditorBaseGLSV surfaceView) {
		super(activityHolder, surfaceView);
		// create font ops
		try {
			fontOps = new ArrayList();
			String[] fonts = activityHolder.getAssets().list("fonts");
			for (String fontName : fonts) {
				Font font = new Font(fontName,
						activityHolder);
				fontOps.add(font);
			}
		} catch (Exception e) {
		}
	}

	// ***********
	// MENU events
	// ***********

	@Override
	protected List loadMenus() {
		List ops = new ArrayList();
		ops.add(new Menu(activity.getString(R.string.editor_action_remove),
				"thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
		ops.add(new Menu(activity.getString(R.string.editor_common_bg),
				"thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
		ops.add(new Menu(activity.getString(R.string.editor_common_color),
				"thumbs/menus/text_color.png", null, OP_TYPE_TEXT_COLOR));
		ops.add(new Menu(activity.getString(R.string.editor_text_font),
				"thumbs/menus/text_font.png", null, OP_TYPE_FONT));
		ops.add(new Menu(activity.getString(R.string.editor_action_size),
				"thumbs/menus/text_size.png", null, OP_TYPE_SIZE));
		return ops;
	}

	@Override
	protected void onTextAdded(String text) {
		((TextOverlay) selectedOverlay).setText(text);
		surfaceView.requestRender();
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Same mapping as the size seekbar: progress 0 to 1 gives scale 0.5 to 3.5.
		float scale = 0.5f + 3 * progress;

		selectedOverlay.setScaleX(scale);
		selectedOverlay.setScaleY(scale);
		surfaceView.requestRender();
	}

	@Override
	protected void onColorChanged(int color) {
		// Each target has its own preference key, so the picker reopens with that target's last
		// colour.
		if (isTextBg) {
			CfManager.getInstantce().setPrefValue("PREF_TEXT_BG_COLOR", color);
			((TextOverlay) selectedOverlay).setBgColor(color);
		} else {
			CfManager.getInstantce().setPrefValue("PREF_TEXT_COLOR", color);
			((TextOverlay) selectedOverlay).setTextColor(color);
		}
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case OP_TYPE_EDIT:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					// Opens the dialog pre-filled with the overlay's current text; onTextAdded
					// applies the edit.
					showTextDialog(((TextOverlay) selectedOverlay).getText());
				}
			});

			break;
		case OP_TYPE_REMOVE:
			// Remove Overlay Image
			dismissViewModal();
			surfaceView.removeTextOverlay(selectedOverlay);
			surfaceView.requestRender();
			activity.onBackPressed();
			break;
		case OP_TYPE_BG_COLOR:
			// show pick color
			isTextBg = true;
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					int color = CfManager.getInstantce()
							.getPrefValue("PREF_TEXT_BG_COLOR", 0);
					// Background colour defaults to 0 when none is stored; text colour defaults to
					// Color.WHITE.
					showColorPickDialog(color, true);
				}
			});

			break;
		case OP_TYPE_TEXT_COLOR:
			// show pick color
			isTextBg = false;
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					int color = CfManager.getInstantce()
							.getPrefValue("PREF_TEXT_COLOR", Color.WHITE);
					showColorPickDialog(color);
				}
			});

			break;
		case OP_TYPE_FONT:
			// show fonts
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					// curOps is set inside the listener so the grid opens on the font list.
					curOps = fontOps;
					showOperationGrid(OP_TYPE_FONT);
				}
			});

			break;
		case OP_TYPE_SIZE:
			// show size sb
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					// Inverts the scale mapping, e.g. scale 3.5 gives 1.0.
					float scale = (selectedOverlay.getScaleX() - 0.5f) / 3f;
					showOperationSb(OP_TYPE_SIZE, R.array.overlaySize,
							new float[] { scale });
				}
			});

			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		IOperation ops = (IOperation) (curOps.get(position));

		switch (curOpType) {
		case OP_TYPE_FONT:
			String fontPath = ((Font) ops).getFontName();
			// Saves the grid position, which indexes fontOps in the folder listing's order.
			CfManager.getInstantce().setPrefValue("PREF_DEFAULT_FONT_INDEX",
					position);
			changeFont(fontPath);
			break;
		}
		// Recorded for every curOpType, not only fonts.
		curOpIndex = position;
		// check changed ops
		updateSelectedOp(false);
	}

	protected void changeFont(final String fontPath) {
		// The font change and its render request run through the surface view's queueEvent rather
		// than directly on the calling thread.
		surfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				surfaceView.changeTextFont((TextOverlay) selectedOverlay,
						fontPath);
				surfaceView.requestRender();
			}
		});

	}
}
