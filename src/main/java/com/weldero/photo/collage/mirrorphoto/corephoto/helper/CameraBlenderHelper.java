/*
 * Adds a blender stage to the camera helper, picked from nine blender operations and stored under
 * PREF_BLENDER_ID. The r1 button opens the blender list. A pick stores the index, then goes
 * through the base click handling, which calls the updateOperations override here. A half-effect
 * toggle, also stored in preferences, chooses whether the color effect runs before or after the
 * blender. The frame is always last.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.BlenderCameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.B1;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderHRect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderLuRd;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRC2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRR2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderUlDr;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderVRect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.IBlender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBlenderHelper extends CameraBaseHelper {

	private static final int OP_TYPE_BLENDER = 101;
	private IOperation curBlender;
	private List blenders;

	public CameraBlenderHelper(CameraBaseActivity cameraBaseActivity) {
		super(cameraBaseActivity);
		blenders = loadBlenders();
		// Defaults to index 1. A stored index at or past the list size falls back to 3, so a
		// stored 12 with nine blenders picks BlenderRepeatLR2.
		int Id = CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
		if (Id >= blenders.size())
			Id = 3;
		curBlender = (IOperation) blenders.get(Id);
		// Makes the base effect picker open as a list rather than a grid.
		super.enableHalfEffect = true;
		super.halfEffect = CfManager.getInstantce().getPrefValue("PREF_BLENDER_EFFECT_HALF", true);
	}

	private List loadBlenders() {
		ArrayList blenders = new ArrayList();

		blenders.add(new B1());
		blenders.add(new BlenderHRect());
		blenders.add(new BlenderVRect());
		blenders.add(new BlenderRepeatLR2());
		blenders.add(new BlenderRepeatUD2());

		blenders.add(new BlenderLuRd());
		blenders.add(new BlenderUlDr());
		blenders.add(new BlenderRR2());
		blenders.add(new BlenderRC2());

		// Every blender is put in camera mode; the cast requires each entry to implement IBlender.
		for (Iterator iterator = blenders.iterator(); iterator.hasNext();)
			((IBlender) (IOperation) iterator.next()).setCamera(true);

		return blenders;
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new BlenderCameraGLSV(activity, this);
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_r1_btn)
			this.dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					curOpIndex = blenders.indexOf(curBlender);
					curOps = blenders;
					showOperationList(OP_TYPE_BLENDER);
				}
			});
		else
			super.onBtnClick(id);
	}

	@Override
	protected void onHalfEffectChange(boolean halfEffectEnabled) {
		// The toggle is stored and the chain rebuilt at once.
		super.halfEffect = halfEffectEnabled;
		CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", halfEffectEnabled);
		updateOperations();
	}

	@Override
	protected void onOperationClick(int i) {
		IOperation operation = (IOperation) curOps.get(i);
		switch (curOpType) {
		// The base switch ignores type 101 through its default case, but still sets curOpIndex,
		// refreshes the selection and calls the updateOperations below.
		case OP_TYPE_BLENDER:
			curBlender = operation;
			CfManager.getInstantce().setPrefValue("PREF_BLENDER_ID", i);
			break;
		default:
			break;
		}

		super.onOperationClick(i);
	}

	@Override
	public void updateOperations() {
		((IBlender) curBlender).setHalfEffect(super.halfEffect);
		if (super.halfEffect) {
			CameraGLSV surface = mSurfaceView;
			surface.setOperation(new IOperation[] { curEffect, curBlender, curFrame });
		} else {
			CameraGLSV surface = mSurfaceView;
			surface.setOperation(new IOperation[] { curBlender, curEffect, curFrame });
		}
	}

}
