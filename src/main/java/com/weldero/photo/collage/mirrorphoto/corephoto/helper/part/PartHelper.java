/*
 * Base for the sub-editor menus that sit over an editor surface. The constructor builds the menu
 * list through the overridable loadMenus and finds the operations and menus containers in the
 * activity. showMenu records the overlay being edited and lists the menus. onLeave dismisses the
 * panel and resets the operation type.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.part;

import android.view.ViewGroup;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.UIHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PartHelper extends UIHelper{

	protected List menus;
	protected EditorBaseGLSV surfaceView;
	protected Overlay selectedOverlay;
	
	public PartHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
		super(activity);
		this.surfaceView = surfaceView;
		// loadMenus runs inside this super constructor, before subclass field setup, so overrides
		// must not use subclass fields such as patterns, which are still null.
		menus = loadMenus();
		operationsLl = (ViewGroup)activity.findViewById(R.id.operations_ll);
		menusLl = (ViewGroup)activity.findViewById(R.id.menus_ll);
	}
	
	@Override
	protected int getMenuBgColor(){
		return R.color.default_sub_editor_actionbar;
	}

	/**
	 * Returns null for null groups. One group is picked from uniformly, otherwise a group is
	 * chosen first and then an item from it; an empty group makes get throw.
	 */
	public IOperation getRandomOperation(List[] groups){
		IOperation op = null;
		if (groups != null){
			if (groups.length == 1){
				op = (IOperation)groups[0].get((int)(Math.random() * groups[0].size()));
			}else{
				List group = groups[(int)(Math.random() * groups.length)];
				op = (IOperation)group.get((int)(Math.random() * group.size()));
			}
		}
		return op;
	}
	
	public Overlay getSelectedOverlay() {
		return selectedOverlay;
	}

	protected List loadMenus(){
		return new ArrayList();
	}
	
	public boolean onLeave(){
		boolean ret = dismissViewModal();
		curOpType = OP_TYPE_EMPTY;
		// The selected overlay is kept only when dismissViewModal returns true.
		if (!ret){
			selectedOverlay = null;
		}
		return ret;
	}
	
	public void setSelectedOverlay(Overlay selectedOverlay) {
		this.selectedOverlay = selectedOverlay;
	}

	public void showMenu(Overlay overlay) {
		selectedOverlay = overlay;
		// curOps must point at menus before showMenuList, since the list is built from curOps.
		curOps = menus;
		showMenuList();
	}
}
