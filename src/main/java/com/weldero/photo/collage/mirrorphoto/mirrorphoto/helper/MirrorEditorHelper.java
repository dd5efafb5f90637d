/*
 * Editor-side controller for mirror layouts on a still photo. It swaps in a MirrorGLSV surface,
 * builds the editor's menu and the same ordered mirror list as the camera helper, and restores the
 * saved mirror index and half-effect flag from CfManager. Menu taps open either the mirror grid or
 * the effect list after the current modal's dismiss animation. Picks feed back through
 * onOperationClick into curMirror and preferences. Each change, and the first creation of the
 * surface, ends in updateOperations, which sets the effect, mirror and frame chain in an order
 * that depends on the half-effect flag.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.MirrorGLSV;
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
import com.weldero.photo.collage.mirrorphoto.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {

    /**
     * Command value shared by the mirror menu entry and the mirror grid's operation type, so one
     * constant routes both onMenuClick and onOperationClick.
     */
    private static final int OP_TYPE_MIRROR = 101;
    /**
     * Mirror operations in loadMirrors order; indexes into this list are what PREF_MIRROR_ID
     * stores.
     */
    private List mirrors;
    /**
     * Mirror currently applied to the photo, taken from mirrors.
     */
    private IOperation curMirror;

    public MirrorEditorHelper(EditorBaseActivityHolder holder) {
        super(holder);
        // Enables the half-effect switch for this editor; its current value is restored from
        // preferences below.
        enableHalfEffect = true;
        mirrors = loadMirrors();
        // The saved index selects the mirror directly, with 1 (the second entry, LRMirror) used
        // when nothing has been saved yet.
        curMirror = (IOperation) mirrors.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 1));
        halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
    }

    /**
     * Same 22 mirrors in the same order as MirrorCameraHelper.loadMirrors, so a saved index means
     * the same mirror in both. Unlike the camera version, it does not call setIsCamera.
     */
    private List loadMirrors() {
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

        // Each mirror gets its list position as its index, 0 for the first through 21 for the
        // last.
        int i = 0;
        for (Object oMirror : mirrors) {
            IMirror mirror = (IMirror) oMirror;
            mirror.setIndex(i++);
        }
        return mirrors;
    }

    /**
     * The given view is not used; a MirrorGLSV wired to this helper is passed to the base setup
     * instead.
     */
    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        super.createSurfaceView(new MirrorGLSV(activity, this));
    }

    /**
     * Builds the editor menu. Each entry's last argument is the command that onMenuClick switches
     * on: 101 for mirror and 1 for effect are handled here, while 2, 3 and 5 go to the base
     * helper.
     */
    @Override
    protected List loadMenus() {
        ArrayList data = new ArrayList();
        data.add(new Menu(activity.getString(R.string.editor_mirror_name), "thumbs/menus/mirror.jpg", null, OP_TYPE_MIRROR));
        data.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
        data.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
        data.add(new Menu(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png", null, 3));
        data.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
        return data;
    }

    @Override
    protected void onHalfEffectChange(boolean half) {
        this.halfEffect = half;
        // Persisting here keeps the camera and editor in agreement on the flag. updateOperations
        // re-orders the chain straight away.
        CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", halfEffect);
        updateOperations();
    }

    @Override
    protected void onMenuClick(int id) {
        // The id is a position in menus, and the menu's command, not the position, decides the
        // action.
        IMenu menu = (IMenu) menus.get(id);
        switch (menu.getCmd()) {
            case OP_TYPE_MIRROR:
                // Waits for the dismiss animation to end before opening the grid, then points
                // curOps at the mirror list and selects the active mirror.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = mirrors;
                        curOpIndex = mirrors.indexOf(curMirror);
                        showOperationGrid(OP_TYPE_MIRROR);
                    }
                });
                break;
            // Effect menu: opened as a list rather than a grid, tagged OP_TYPE_EFFECT, with the
            // current effect preselected.
            case 1:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = effects;
                        curOpIndex = effects.indexOf(curEffect);
                        showOperationList(OP_TYPE_EFFECT);
                    }
                });
                break;
            // Frame, resolution and text menus are handled by PhotoEditorBaseHelper.
            default:
                super.onMenuClick(id);
        }
    }

    @Override
    protected void onOperationClick(int id) {
        // For mirror picks, curOps is the mirror list set in onMenuClick, so the id is both the
        // list position and the mirror's index.
        IOperation op = (IOperation) curOps.get(id);
        switch (curOpType) {
            case OP_TYPE_MIRROR:
                curMirror = op;
                // Storing the position works only because both helpers create the mirrors in the
                // same order.
                CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", id);
                break;
        }
        // Base handling runs for every operation type after the mirror bookkeeping.
        super.onOperationClick(id);
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Applies the restored mirror and half-effect setting to the surface as soon as it exists,
        // so the first render already shows them.
        this.updateOperations();
    }

    /**
     * Sets the effect, mirror and frame chain on the surface view. curMirror must be an
     * AbstractMirror for the cast, or a ClassCastException is thrown.
     */
    @Override
    public void updateOperations() {
        ((AbstractMirror) curMirror).setHalfEffect(halfEffect);
        // Half effect on puts the effect before the mirror; off mirrors first and then applies the
        // effect over the whole result. The frame is last in both orders.
        if (halfEffect) {
            surfaceView.setOperation(new IOperation[]{curEffect, curMirror, curFrame});
        } else {
            surfaceView.setOperation(new IOperation[]{curMirror, curEffect, curFrame});
        }
    }

}
