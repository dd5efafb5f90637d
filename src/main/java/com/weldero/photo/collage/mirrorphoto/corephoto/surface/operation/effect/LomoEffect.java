package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Lomo: saturated, contrasty, a deep vignette. */
public class LomoEffect extends AbstractEffect {

	public LomoEffect() {
		// Vignette 0.75 keeps only about a quarter of the colour at the corners.
		super("Lomo", 1.0f, 1.4f, 1.4f, 0.75f, 0.0f, 0.0f, 0.0f);
	}
}
