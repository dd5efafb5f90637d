/*
 * Camera helper that blends the live preview through one of two blenders. It chains the chosen
 * blender with the base class's effect and frame into a single operation list on the GL surface
 * view. The chosen blender's index and the half-effect flag are stored in preferences and restored
 * at construction. The r1 button opens the blender list, a click on that list swaps the blender,
 * and toggling half effect re-orders the chain.
 */
package com.weldero.photo.collage.effect.pip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.BlenderCameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.B1;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderHRect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.IBlender;

import java.util.ArrayList;
import java.util.List;

public class CameraPIPHelper extends CameraBaseHelper {
	
	private static final int OP_TYPE_BLENDER = 101;
	/**
	 * Holds B1 at index 0 and BlenderHRect at index 1; the stored preference index is a position
	 * in this list.
	 */
	private final List blenders;
	private IOperation curBlender;
	
	public CameraPIPHelper(CameraBaseActivity activity) {
		super(activity);
		
		blenders = loadBlenders();
		int blenderId = CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
		// A stored index past the end falls back to 1; for example, a saved 5 with two blenders
		// selects BlenderHRect.
		if (blenderId >= blenders.size()) {
			blenderId = 1;
		}
		curBlender = (IOperation) blenders.get(blenderId);
		
		enableHalfEffect = true;
		halfEffect = CfManager.getInstantce().getPrefValue("PREF_BLENDER_EFFECT_HALF", true);
		
	}
	
	private List loadBlenders(){
		List blenders = new ArrayList();
		blenders.add(new B1());
		blenders.add(new BlenderHRect());
		// Every blender is switched into camera mode before use.
		for (Object b : blenders) {
			((IBlender)b).setCamera(true);
		}
		return blenders;
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new BlenderCameraGLSV(activity, this);	
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_r1_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Runs only after the modal's dismiss animation ends; it records where the
					// current blender sits, then hands the blender list over as the current
					// operations.
					curOpIndex = blenders.indexOf(curBlender);
					curOps = blenders;
					showOperationList(OP_TYPE_BLENDER);
				}
			});
		}else {
			super.onBtnClick(id);
		}
	}
	
	@Override
	protected void onHalfEffectChange(boolean checked) {
		halfEffect = checked;
		CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", checked);
		updateOperations();
	}
	
	@Override
	protected void onOperationClick(int position) {
		IOperation op =  (IOperation) curOps.get(position);
		switch (curOpType) {
		case OP_TYPE_BLENDER:
			curBlender = op;
			// The position is saved as the blender id, which matches the constructor's lookup
			// because curOps is the blenders list while the blender type is shown.
			CfManager.getInstantce().setPrefValue("PREF_BLENDER_ID", position);
			break;
		default:
			break;
		}
		
		// The base class runs after the selection is recorded, so it sees the new blender.
		super.onOperationClick(position);
	}
	
	@Override
	public void updateOperations() {
		((IBlender)curBlender).setHalfEffect(halfEffect);
		// with half effect the effect is applied before the blender
		if (halfEffect) {
			mSurfaceView.setOperation(new IOperation[]{curEffect, curBlender, curFrame});
		} else {
			// Without half effect the blender runs first; the frame stays last in both orders.
			mSurfaceView.setOperation(new IOperation[]{curBlender, curEffect, curFrame});
		}
	}
}
