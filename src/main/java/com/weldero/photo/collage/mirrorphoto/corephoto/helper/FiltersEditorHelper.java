/*
 * Drives the filter editor: `loadMenus` points `curOps` at the shared `effects` list and returns a
 * fresh effect list. A menu tap stores the chosen effect and its index, then highlights its tile
 * and sends that single effect to the surface. `randomOperations` re-syncs the index after the
 * base class picks an effect.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

import java.util.List;

public class FiltersEditorHelper extends PhotoEditorBaseHelper {

    public FiltersEditorHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected List loadMenus() {
        // `curOps` is set to `effects`, so `updateSelectedOp` loops over as many tiles as there
        // are effects.
        curOps = effects;
        return HelperUtils.loadEffects(false);
    }

    @Override
    protected void onMenuClick(int index) {
        // Indexes past the end of `effects` are ignored, leaving the current effect unchanged.
        if (index < effects.size()) {
            curEffect = (IOperation) effects.get(index);
            curOpIndex = index;
            updateSelectedOp(false);
            updateOperations();
        }
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

        List<IOperation> ops = loadMenus();

        // When there are more menus than loaded effects, the entry at index size minus 2 is
        // removed. For example, 6 menus and 5 effects removes index 3.
        if (menus.size() > ops.size()) {
            menus.remove(ops.size() - 2);
        }
    }

    @Override
    public void randomOperations() {
        super.randomOperations();
        // `indexOf` gives -1 if the effect is not in the list; `getChildAt(-1)` then returns null,
        // so no tile is highlighted.
        curOpIndex = effects.indexOf(curEffect);
        updateSelectedOp(true);
    }

    @Override
    protected void updateSelectedOp(boolean isAutoMove) {
        // Every tile is cleared before the current one is marked. When auto-moving, the strip is
        // scrolled to center the tile. For example, a 1080 px screen and a 200 px tile at left 600
        // give a scrollX of 600-(880/2)=160.
        if (operationsView != null) {
            for (int i = 0; i < curOps.size(); i++) {
                View view = operationsView.getChildAt(i);
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            View childUp = operationsView.getChildAt(curOpIndex);
            if (childUp != null) {
                if (isAutoMove) {
                    int w = childUp.getLeft();
                    int h = childUp.getTop();
                    Display display = activity.getWindowManager()
                            .getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    int screenWidth = size.x;

                    int scrollX = w - (screenWidth - childUp.getWidth()) / 2;

                    operationsScrollView.scrollTo(scrollX, h);
                }
                childUp.setBackgroundColor(activity.getResources().getColor(
                        R.color.gallery_color));
            }
        }
    }

    @Override
    protected void updateOperations() {
        // The surface gets only the current effect, which replaces whatever operations it held
        // before.
        surfaceView.setOperation(new IOperation[] {curEffect});
    }
}
