/*
 * Camera-side controller for live mirror previews. It builds the fixed, ordered list of mirror
 * operations and restores the last chosen mirror and the half-effect flag from CfManager
 * preferences. It then keeps the surface view's operation chain (effect, mirror, frame) in step
 * with user choices. The mirror button opens a grid over that list, and a pick there updates
 * curMirror, saves its index and lets the base class re-render. The saved index is shared with
 * MirrorEditorHelper, whose list has the same order, so a mirror chosen here reopens as the same
 * mirror in the editor.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.CameraBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.DUMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.IMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.LRMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.LuRd;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.M1;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.R41;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.R42;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.R43;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.R44;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RLMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat16;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat4;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat61;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat62;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat9;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatH3;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatH4;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatV3;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatV4;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.UDMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.UlDr;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.CameraSettingsActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper {

    /**
     * Operation-type tag for the mirror grid, checked against curOpType in onOperationClick so
     * that only mirror picks update curMirror.
     */
    private static final int OP_TYPE_MIRROR = 101;
    /**
     * Ordered mirror operations; a mirror's position here equals its index set in loadMirrors and
     * the value stored under PREF_MIRROR_ID.
     */
    protected List mirrors;
    /**
     * Currently applied mirror, always one of the entries in mirrors.
     */
    private IOperation curMirror;

    public MirrorCameraHelper(CameraBaseActivity activity) {
        super(activity);
        // Turns on the half-effect option for this helper, whose current value is read back from
        // preferences below.
        enableHalfEffect = true;
        mirrors = loadMirrors();
        int mirrorId = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 1);
        // Guards against a stored index past the end of the list. For example, a saved 25 with 22
        // mirrors falls back to 1, the second entry (LRMirror).
        if (mirrorId >= mirrors.size()) {
            mirrorId = 1;
        }
        curMirror = (IOperation) mirrors.get(mirrorId);
        halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
    }

    /**
     * Builds 22 mirror instances in a fixed order, tags each with its position and marks it for
     * camera use. The order matters because preferences store only the index.
     */
    public static List loadMirrors() {
        ArrayList mirrors = new ArrayList();
        mirrors.add(new M1());
        mirrors.add(new LRMirror());
        mirrors.add(new RLMirror());
        mirrors.add(new RepeatV3());
        mirrors.add(new RepeatH3());
        mirrors.add(new RepeatV4());
        mirrors.add(new RepeatH4());
        mirrors.add(new UDMirror());
        mirrors.add(new DUMirror());
        mirrors.add(new R41());
        mirrors.add(new R42());
        mirrors.add(new R43());
        mirrors.add(new R44());
        mirrors.add(new LuRd());
        mirrors.add(new UlDr());
        mirrors.add(new RepeatLR2());
        mirrors.add(new RepeatUD2());
        mirrors.add(new Repeat4());
        mirrors.add(new Repeat61());
        mirrors.add(new Repeat62());
        mirrors.add(new Repeat9());
        mirrors.add(new Repeat16());

        // Numbers the mirrors 0..21 in insertion order, so M1 gets 0 and Repeat16 gets 21.
        int i = 0;
        for (Object oMirror : mirrors) {
            IMirror mirror = (IMirror) oMirror;
            mirror.setIndex(i++);
            mirror.setIsCamera(true);
        }
        return mirrors;
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        // The extra value 1 is passed as INTENT_CAMERA_SETTINGS to the settings screen.
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Hands the captured file to the gallery screen under the INTENT_FILE extra.
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    @Override
    public void onBtnClick(int viewId) {
        if (viewId == R.id.camera_r1_btn) {
            // The grid is built only after the dismiss animation ends, so the previous modal is
            // gone first. curOpIndex marks the active mirror as selected, and curOps points at the
            // mirror list for the later onOperationClick lookup.
            this.dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    curOpIndex = mirrors.indexOf(curMirror);
                    curOps = mirrors;
                    showOperationGrid(OP_TYPE_MIRROR);
                }
            });
        } else {
            // Any other button is left to CameraBaseHelper.
            super.onBtnClick(viewId);
        }
    }

    @Override
    protected void onHalfEffectChange(boolean half) {
        this.halfEffect = half;
        // The new flag is saved so the next helper, camera or editor, starts with it. The chain is
        // then rebuilt so the change shows at once.
        CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", halfEffect);
        updateOperations();
    }

    @Override
    protected void onOperationClick(int id) {
        // The id is a position in curOps, which is the mirror list while the mirror grid is open.
        IOperation op = (IOperation) curOps.get(id);
        switch (curOpType) {
            case OP_TYPE_MIRROR:
                curMirror = op;
                // Saving the position rather than the object works because both helpers create
                // their mirrors in the same order.
                CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", id);
                break;
        }
        // The base class still handles the click for every operation type, including mirror.
        super.onOperationClick(id);
    }

    /**
     * Pushes the chain of current effect, mirror and frame to the surface view. The cast requires
     * curMirror to be an AbstractMirror, or a ClassCastException is thrown.
     */
    @Override
    public void updateOperations() {
        ((AbstractMirror) curMirror).setHalfEffect(halfEffect);
        // With half effect on, the effect runs before the mirror; otherwise the mirror runs first
        // and the effect is applied to the mirrored result. The frame is last in both cases.
        if (halfEffect) {
            mSurfaceView.setOperation(new IOperation[]{curEffect, curMirror, curFrame});
        } else {
            mSurfaceView.setOperation(new IOperation[]{curMirror, curEffect, curFrame});
        }
    }

}
