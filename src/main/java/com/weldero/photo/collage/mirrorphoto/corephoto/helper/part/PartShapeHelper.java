/*
 * Supplies shape choices for a shape editor: the constructor loads five shape categories and
 * builds a five-entry category menu whose commands are 201 to 205. Tapping a category points
 * curOps at that category's list and, once the modal's dismiss animation ends, shows it as a grid;
 * tapping a grid item passes the shape to the main helper and asks it to refresh. getRandomShape
 * stores its pick in the "PREF_SHAPE_ID" preference as category * 1000 + index, and getShape
 * decodes that value, so both switches must keep the same category order. Both fall back to the
 * first basic shape.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeHelper extends PartHelper {
	/**
	 * Receives the shape picked in the grid and redraws with it.
	 */
	private PhotoShapeBaseHelper mainHelper;
	protected List basicShapes;
	protected List heartShapes;
	protected List flowerShapes;
	protected List coolShapes;
	protected List animalShapes;

	/**
	 * Menu command codes; onMenuClick and onOperationClick match on them, so each must be
	 * distinct.
	 */
	private static final int OP_TYPE_BASIC_SHAPE = 201;
	private static final int OP_TYPE_HEART_SHAPE = 202;
	private static final int OP_TYPE_FLOWER_SHAPE = 203;
	private static final int OP_TYPE_COOL_SHAPE = 204;
	private static final int OP_TYPE_ANIMAL_SHAPE = 205;
	public PartShapeHelper(EditorBaseActivityHolder activityHolder,
			EditorBaseGLSV surfaceView, PhotoShapeBaseHelper mainHelper) {
		super(activityHolder, surfaceView);
		this.mainHelper = mainHelper;
		// create shape list
		basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 1, false);
		heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 1, false);
		flowerShapes = HelperUtils
				.loadShapes("flowers/", "flowers/", 10, 1, false);
		coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 1, false);
		animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 1, false);
		menus = loadMenus();
	}

	// get random shape
	public IOperation getRandomShape() {
		// Math.random() is in [0, 1), so categoryId is 0 to 4; this case order must match the one
		// in getShape.
		int categoryId = (int) (5 * Math.random());
		List ops;
		switch (categoryId) {
		case 0:
			ops = basicShapes;
			break;
		case 1:
			ops = heartShapes;
			break;
		case 2:
			ops = coolShapes;
			break;
		case 3:
			ops = animalShapes;
			break;

		case 4:
		default:
			ops = flowerShapes;
			break;			
		}
		IOperation shape = null;
		if (ops != null && ops.size() > 0) {
			// Gives an index from 0 to size - 1, e.g. size 10 and random 0.37 give 3.
			int shapeId = (int) (Math.random() * ops.size());
			// The stored value is category * 1000 + index, e.g. hearts (1) index 3 gives 1003;
			// decoding with / 1000 and % 1000 holds only while each list has fewer than 1000
			// shapes.
			shape = (IOperation) ops.get(shapeId);
			// record
			CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID",
					categoryId * 1000 + shapeId);
		}
		// if null -> first basic shape
		if (shape == null) {
			// Requires basicShapes to be non-empty, or get(0) throws.
			shape = (IOperation) basicShapes.get(0);
		}
		return shape;
	}

	// get shape
	public IOperation getShape() {
		// With nothing stored the default 0 decodes to category 0, index 0, the first basic shape.
		int shapeId = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID", 0);
		// E.g. 3007 gives category 3 (animals) and index 7.
		int categoryId = shapeId / 1000;
		int localShapeId = shapeId % 1000;

		List ops;
		switch (categoryId) {
		case 0:
			ops = basicShapes;
			break;
		case 1:
			ops = heartShapes;
			break;
		case 2:
			ops = coolShapes;
			break;
		case 3:
			ops = animalShapes;
			break;
		case 4:
		// Any category other than 0 to 3 reads from the flower list.
		default:
			ops = flowerShapes;
			break;			
		}
		IOperation shape = null;
		// A stored index past the list end, e.g. 12 with 10 shapes, leaves shape null and takes
		// the fallback below.
		if (ops != null && ops.size() > localShapeId) {
			shape = (IOperation) ops.get(localShapeId);
		}
		// if null -> first basic shape
		if (shape == null) {
			shape = (IOperation) basicShapes.get(0);
		}
		return shape;
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		// All five entries share one thumbnail and differ only in label and command.
		menus.add(new Menu(
				activity.getString(R.string.editor_shape_basic),
				"thumbs/menus/menu_effect.png", null, OP_TYPE_BASIC_SHAPE));
		menus.add(new Menu(
				activity.getString(R.string.editor_shape_heart),
				"thumbs/menus/menu_effect.png", null, OP_TYPE_HEART_SHAPE));
		menus.add(new Menu(activity.getString(R.string.editor_shape_flower),
				"thumbs/menus/menu_effect.png", null, OP_TYPE_FLOWER_SHAPE));
		menus.add(new Menu(activity.getString(R.string.editor_shape_cool),
				"thumbs/menus/menu_effect.png", null, OP_TYPE_COOL_SHAPE));
		menus.add(new Menu(activity.getString(R.string.editor_shape_animal),
				"thumbs/menus/menu_effect.png", null, OP_TYPE_ANIMAL_SHAPE));
		return menus;
	}

	@Override
	protected void onMenuClick(final int position) {
		final IMenu menu = (IMenu) menus.get(position);
		// A command outside the five codes leaves curOps as it was.
		switch (menu.getCmd()) {
		case OP_TYPE_BASIC_SHAPE:
			curOps = basicShapes;
			break;

		case OP_TYPE_HEART_SHAPE:
			curOps = heartShapes;
			break;
			
		case OP_TYPE_FLOWER_SHAPE:
			curOps = flowerShapes;
			break;
			
		case OP_TYPE_COOL_SHAPE:
			curOps = coolShapes;
			break;
			
		case OP_TYPE_ANIMAL_SHAPE:
			curOps = animalShapes;
			break;
		}
		// Showing the grid waits for the modal's dismiss animation to end.
		dismissViewModal(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				showOperationGrid(menu.getCmd());
			}
		});
	}

	@Override
	protected void onOperationClick(int position) {
		final IOperation ops = (IOperation) (curOps.get(position));
		curOpIndex = position;
		updateSelectedOp(false);
		// Any curOpType other than the five codes updates only the selection, not the main
		// helper's shape.
		switch (curOpType) {
		case OP_TYPE_BASIC_SHAPE:
		case OP_TYPE_HEART_SHAPE:
		case OP_TYPE_FLOWER_SHAPE:
		case OP_TYPE_COOL_SHAPE:
		case OP_TYPE_ANIMAL_SHAPE:
			mainHelper.setCurShape(ops);
			// update
			mainHelper.updateOperations();
			break;
		}
	}
}
