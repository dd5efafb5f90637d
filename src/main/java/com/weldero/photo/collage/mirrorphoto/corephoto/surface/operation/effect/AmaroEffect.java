package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Amaro: brighter, livelier colours, a warm light, a soft vignette. */
public class AmaroEffect extends AbstractEffect {

	public AmaroEffect() {
		// Colour balance adds 0.3 of each shift: red gains 0.015, blue loses 0.015.
		super("Amaro", 1.1f, 1.1f, 1.15f, 0.25f, 0.05f, 0.03f, -0.05f);
	}
}
