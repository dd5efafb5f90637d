/*
 * Callback for reporting which adapter position was chosen as an effect.
 */
package com.weldero.photo.collage.effect.beans;

public interface EffectSelectListener {
	public void onEffectSelect(int adapterPosition);
}
