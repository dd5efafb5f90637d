/*
 * Balance adds 0.036 red and 0.015 green and removes 0.018 blue; no vignette.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Valencia: faded and warm. */
public class ValenciaEffect extends AbstractEffect {

	public ValenciaEffect() {
		super("Valencia", 1.05f, 0.95f, 0.95f, 0.0f, 0.12f, 0.05f, -0.06f);
	}
}
