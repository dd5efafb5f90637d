/*
 * Contrast 0.85 pulls channels toward 0.5: one at 1.0 after saturation ends at 0.925.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Sierra: soft and faded. */
public class SierraEffect extends AbstractEffect {

	public SierraEffect() {
		super("Sierra", 1.05f, 0.85f, 0.8f, 0.3f, 0.06f, 0.04f, 0.0f);
	}
}
