/*
 * Shape camera helper that adds five shape categories on top of the base helper's effect and
 * frame. Its r1 button opens a category menu, and choosing a category opens that category's shapes
 * in a grid. The selected shape is stored in a single preference as category times 1000 plus
 * position. This encoding is shared by restoreCurShape, onOperationClick and randomOperations,
 * which all use the same category order: basic, hearts, cool, animals, flowers. updateOperations
 * stacks effect, shape and frame on the surface.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.ShapeCameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;

import java.util.List;

public class CameraShapeHelper extends CameraBaseHelper {
    /**
     * Operation type shared by the category menu and the shape grid it opens.
     */
    private static final int OP_TYPE_MENU_SHAPES = 201;

    protected int curShapeCatId;
    protected List basicShapes;
    protected List heartShapes;
    protected List coolShapes;
    protected List animalShapes;
    protected List flowerShapes;


    protected IOperation curShape;

    public CameraShapeHelper(CameraBaseActivity activity) {
        super(activity);

        // Half effect is turned off for this screen.
        enableHalfEffect = false;

        basicShapes = HelperUtils.loadShapes("basic/","basic/",10, 7, true);
        heartShapes = HelperUtils.loadShapes("hearts/","hearts/",10, 7, true);
        flowerShapes = HelperUtils.loadShapes("flowers/","flowers/",10, 7,  true);
        coolShapes = HelperUtils.loadShapes("cool/","cool/",10, 7,  true);
        animalShapes = HelperUtils.loadShapes("animals/","animals/",10, 7,  true);

        restoreCurShape();
    }

    /**
     * Decodes the stored id. For example, 2005 gives group 2, which is the cool list, and position
     * 5. Any group other than 0 to 3 maps to flowers. A position past the end of its list falls
     * back to the first basic shape.
     */
    private void restoreCurShape() {
        int shapeId = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID",0);
        int groupId = shapeId / 1000;
        int effectId = shapeId % 1000;

        List l = null;
        switch (groupId){
            case 0:l = basicShapes;break;
            case 1:l = heartShapes;break;
            case 2:l = coolShapes;break;
            case 3:l = animalShapes;break;
            default:l = flowerShapes;break;
        }

        if(l != null && l.size() > effectId)
            curShape = (IOperation) l.get(effectId);

        if(null == curShape)
            curShape = (IOperation) basicShapes.get(0);
    }

    @Override
    protected void createSurfaceView() {

        mSurfaceView = new ShapeCameraGLSV(activity, this);

    }

    @Override
    public void onBtnClick(int id) {

        if (id == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    // Menu rows must follow the same order as the switch in onConfigClick.
                    cameraMenuNames = activity.getResources().getStringArray(R.array.shapeTypesMenuList);
                    curOpIndex = 0;
                    showConfigMenu(OP_TYPE_MENU_SHAPES);
                }
            });
        } else {
            super.onBtnClick(id);
        }
    }

    @Override
    protected void onConfigClick(final int pos) {

        // Sets curOps right away, but records the category only once the grid opens, so
        // onOperationClick encodes with the category of the grid actually on screen.
        if (curOpType == OP_TYPE_MENU_SHAPES) {

            switch (pos) {
                case 0:
                    curOps = basicShapes;
                    break;
                case 1:
                    curOps = heartShapes;
                    break;
                case 2:
                    curOps = coolShapes;
                    break;
                case 3:
                    curOps = animalShapes;
                    break;
                case 4:
                    curOps = flowerShapes;
                    break;
            }
            dismissViewModal(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    {
                        curShapeCatId = pos;
                        showOperationGrid(OP_TYPE_MENU_SHAPES);
                    }
                }
            } );

        }

        // The base handler runs for every type, including the shape menu.
        super.onConfigClick(pos);
    }

    @Override
    protected void onOperationClick(int pos) {
        if (curOpType == OP_TYPE_MENU_SHAPES)
        {
            curShape = (IOperation) curOps.get(pos);
            // For example, heart category 1 at position 3 is stored as 1003.
            int index = pos + curShapeCatId * 1000;
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID",index);
        }
        super.onOperationClick(pos);
    }

    @Override
    public void randomOperations() {
        dismissViewModal();

        // The category is chosen uniformly among 0 to 4, then the shape uniformly within it, and
        // stored with the same encoding; super then picks the rest.
        int listId = (int)(Math.random() * 5);
        List l = null;
        switch (listId){
            case 0:l = basicShapes; break;
            case 1:l = heartShapes;break;
            case 2:l = coolShapes;break;
            case 3:l = animalShapes;break;
            default:l = flowerShapes; break;
        }
        if(l != null && l.size() > 0){
            int index = (int) (Math.random() * l.size());
            curShape = (IOperation) l.get(index);
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID",listId * 1000 + index);
        }
        super.randomOperations();
    }

    @Override
    public void updateOperations() {
        // A NoEffect selection is swapped for the entry at position 1 of effects before the three
        // layers are sent.
        if (curEffect instanceof NoEffect)
            curEffect = (IOperation) effects.get(1);
        CameraGLSV cameraglsv = mSurfaceView;
        cameraglsv.setOperation(new IOperation[]{ curEffect,curShape,curFrame});
    }
}
