/*
 * Callback with no arguments, fired once a name has been added.
 */
package com.weldero.photo.collage.effect.beans;

public interface OnNameAddedListener {
	public void onNameAdded();
}
