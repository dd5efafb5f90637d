/*
 * Vignette 0.2 scales corner pixels by about 0.8; balance removes 0.054 blue.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Walden: washed-out yellow. */
public class WaldenEffect extends AbstractEffect {

	public WaldenEffect() {
		super("Walden", 1.1f, 0.9f, 0.85f, 0.2f, 0.1f, 0.1f, -0.18f);
	}
}
