package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Brannan: high contrast, metallic, low saturation. */
public class BrannanEffect extends AbstractEffect {

	public BrannanEffect() {
		// Contrast 1.4 moves values away from 0.5: 0.6 becomes 0.64, 0.4 becomes 0.36.
		super("Brannan", 1.0f, 1.4f, 0.7f, 0.1f, 0.05f, 0.05f, -0.05f);
	}
}
