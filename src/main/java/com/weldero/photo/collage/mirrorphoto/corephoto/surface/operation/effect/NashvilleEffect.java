/*
 * Vignette 0 leaves corners untouched; balance adds 0.048 red and 0.024 blue.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Nashville: pink-warm and faded. */
public class NashvilleEffect extends AbstractEffect {

	public NashvilleEffect() {
		super("Nashville", 1.1f, 0.9f, 0.9f, 0.0f, 0.16f, 0.02f, 0.08f);
	}
}
