/*
 * Selfie helper that renders through BlenderCameraGLSV, opens operation list 101 from the r1
 * button, and stores the half-effect toggle before redrawing.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSelfieBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.BlenderCameraGLSV;

public class CameraSelfieHelper extends CameraSelfieBaseHelper {
    public CameraSelfieHelper(CameraSelfieBaseActivity activity) {
        super(activity);

    }

    @Override
    protected void createSurfaceView() {
        // Uses the activity field when set, falling back to selfieActivity.
        if (activity != null) {
            mSurfaceView = new BlenderCameraGLSV(activity, this);
        } else {
            mSurfaceView = new BlenderCameraGLSV(selfieActivity, this);
        }

    }

    @Override
    protected void onHalfEffectChange(boolean b) {

        halfEffect = b;
        // The toggle is persisted first, then updateOperations sends the operations to the surface
        // again.
        CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", halfEffect);
        updateOperations();
    }

    @Override
    public void onBtnClick(int id) {

        if (id == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    showOperationList(101);
                }
            });
        } else {
            super.onBtnClick(id);
        }
    }
}
