/*
 * Configures the editor for blending: it keeps one blend operation chosen from a fixed list and
 * stacks it with the base helper's current effect and frame on a BlenderEditorGLSV. The starting
 * blender comes from a saved preference index. The Blend menu reuses the base operation list with
 * the blenders as its items, and picking one updates curBlender before the base click handling
 * runs. For Blend, the operation panel gains split and blur sliders above that list. Once the
 * surface exists, a Text menu may be inserted, and updateOperations sends the current stack to the
 * surface.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.BlenderEditorGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderMerge;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRC2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRR2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoBlenderBaseHelper extends PhotoEditorBaseHelper {

	/**
	 * Command id for the Blend menu; the Effect and Frame menus use 1 and 2 and are passed on to
	 * the base onMenuClick.
	 */
	private static final int OP_TYPE_BLEND = 101;

	private List blenders;

	private IOperation curBlender;

	// ----- initialization:

	public PhotoBlenderBaseHelper(EditorBaseActivityHolder baseActivityHolder) {
		super(baseActivityHolder);
		blenders = loadBlenders();
		// This is an index into the list from loadBlenders, with a default of 1
		// (BlenderRepeatUD2). Any value of at least the list size also falls back to 1, so a saved
		// 7 with five blenders gives 1.
		int id = CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
		if (id >= blenders.size()) {
			id = 1;
		}
		curBlender = (IOperation) blenders.get(id);

		enableHalfEffect = false;
		halfEffect = false;
	}

	private List loadBlenders() {
		// These positions are the indices that PREF_BLENDER_ID refers to, so reordering them
		// changes which blender a saved id selects.
		List list = new ArrayList();
		list.add(new BlenderRepeatLR2());
		list.add(new BlenderRepeatUD2());
		list.add(new BlenderRC2());
		list.add(new BlenderRR2());
		list.add(new BlenderMerge());
		return list;
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// A surface passed in must be a BlenderEditorGLSV, because the blur code casts to it.
		this.surfaceView = surfaceView == null ? new BlenderEditorGLSV(activity, this) : surfaceView;
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		// onSurfaceCreated compares against this list's size of three to decide whether the Text
		// entry has already been added.
		menus.add(new Menu(activity.getString(R.string.editor_blender_name), "thumbs/menus/menu_blender.png", null,
				OP_TYPE_BLEND));
		menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null,
				1));
		menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null,
				2));
		return menus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper#onMenuClick(int)
	 */
	@Override
	protected void onMenuClick(int index) {
		IMenu parent = (IMenu) menus.get(index);
		switch (parent.getCmd()) {
		case OP_TYPE_BLEND:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// curOps and curOpIndex are set before showOperationList so the list shows the
					// blenders, with the index pointing at the current one.
					curOps = blenders;
					curOpIndex = blenders.indexOf(curBlender);
					showOperationList(OP_TYPE_BLEND);
				}
			});
			break;
		default:
			super.onMenuClick(index);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper#onOperationClick(int)
	 */
	@Override
	protected void onOperationClick(int index) {
		IOperation s = (IOperation) curOps.get(index);
		// Only the Blend panel records the choice here; the base handler then runs in every case.
		switch (curOpType) {
		case OP_TYPE_BLEND:
			curBlender = s;
			break;
		}

		super.onOperationClick(index);
	}

	// override createOperationView() to insert double seekbars
	@Override
	protected View createOperationView(View seekbarView) {
		// For Blend, the seekbarView argument is not used. A vertical container stacks the two
		// sliders above operationsScrollView.
		if (curOpType == OP_TYPE_BLEND) {
			// create a container for seekbars
			LinearLayout ll = new LinearLayout(activity);
			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.addView(createDoubleRange(), hLayoutParams);
			ll.addView(operationsScrollView, hLayoutParams);
			ll.setBackgroundDrawable(operationViewBg);
			ll.setPadding(10, 20, 10, 10);
			return ll;
		} else {
			return super.createOperationView(seekbarView);
		}
	}

	private View createDoubleRange() {
		LayoutInflater inflater = activity.getLayoutInflater();
		View oprv = inflater.inflate(R.layout.part_operations_double_range, null);
		SeekBar s1 = (SeekBar) oprv.findViewById(R.id.operation_sb1);
		SeekBar s2 = (SeekBar) oprv.findViewById(R.id.operation_sb2);
		// Slider 1 shows the split 0..1 as 0..100, and slider 2 shows blur times 200, so blur 0.25
		// shows as 50. setProgress runs before the listeners attach, so opening the panel writes
		// nothing back.
		s1.setProgress((int) (surfaceView.getSplitV() * 100));
		s2.setProgress((int) (((BlenderEditorGLSV) surfaceView).getBlurV() * 200));
		s1.setOnSeekBarChangeListener(seekBarChangeListener);
		s2.setOnSeekBarChangeListener(seekBarChangeListener);
		return oprv;
	}

	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int id = seekBar.getId();
			// Each slider reverses its scaling: 50 on slider 1 gives a split of 0.5, and 50 on
			// slider 2 gives a blur of 0.25.
			float p = progress;
			if (id == R.id.operation_sb1) {
				surfaceView.setSplitV(p / 100.0f);
				surfaceView.requestRender();
			}

			if (id == R.id.operation_sb2) {
				((BlenderEditorGLSV) surfaceView).setBlurV(p / 200.0f);
				surfaceView.requestRender();
			}
		};
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper#updateOperations()
	 */
	@Override
	public void updateOperations() {
		// The array order is blender, effect, frame, and curEffect and curFrame are state held by
		// the base helper.
		surfaceView.setOperation(new IOperation[]{curBlender, curEffect, curFrame});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper#onSurfaceCreated()
	 */
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		// insert a text menu before the last entry when the surface supports
		// enough text items and it has not been added yet
		List additionalMenus = loadMenus();
		// The size check holds only while menus has exactly one more entry than the three from
		// loadMenus, that is four. After the insert there are five, so a later call adds nothing,
		// and the surface must also allow more than 8 text items.
		if (additionalMenus.size() > 0 && surfaceView.getMaxNumOfText() > 8
				&& menus.size() == additionalMenus.size() + 1) {
			// Inserted at index 2, before the last loadMenus entry. Command 5 falls through to the
			// base onMenuClick.
			menus.add(additionalMenus.size() - 1, new Menu(activity
					.getString(R.string.editor_common_text),
					"thumbs/menus/menu_text.png", null, 5));
			// curOps is pointed at the enlarged menu list before showMenuList redraws it on the UI
			// thread.
			curOps = menus;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMenuList();
				}

			});
		}

		// This runs on every surface creation, so the surface gets the blender, effect and frame
		// stack even when no menu was added.
		updateOperations();
	}
}
