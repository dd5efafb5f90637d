package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Xpro: cross-processed: hard contrast, yellow-green light, vignette. */
public class XproEffect extends AbstractEffect {

	public XproEffect() {
		// Contrast 1.5 makes 0.7 become 0.8 and 0.3 become 0.2.
		super("Xpro", 1.0f, 1.5f, 1.3f, 0.5f, 0.0f, 0.06f, -0.12f);
	}
}
