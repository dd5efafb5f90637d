package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Earlybird: faded and sepia-warm, a strong vignette. */
public class EarlybirdEffect extends AbstractEffect {

	public EarlybirdEffect() {
		// A vignette of 0.5 takes up to half the colour near the corners.
		super("Earlybird", 1.0f, 0.9f, 0.7f, 0.5f, 0.2f, 0.08f, -0.12f);
	}
}
