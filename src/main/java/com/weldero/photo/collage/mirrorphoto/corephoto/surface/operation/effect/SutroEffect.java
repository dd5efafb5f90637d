package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Sutro: dark, muted, purple-brown, heavy vignette. */
public class SutroEffect extends AbstractEffect {

	public SutroEffect() {
		// Brightness 0.9 darkens; the green shift of −0.06 takes 0.018 from green.
		super("Sutro", 0.9f, 1.2f, 0.7f, 0.6f, 0.06f, -0.06f, 0.06f);
	}
}
