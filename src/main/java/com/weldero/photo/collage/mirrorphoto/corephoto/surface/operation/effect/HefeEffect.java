package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Hefe: high contrast and saturation, warm, dark corners. */
public class HefeEffect extends AbstractEffect {

	public HefeEffect() {
		// Saturation 1.3 moves each channel 30% further from its grey luminance.
		super("Hefe", 1.0f, 1.3f, 1.3f, 0.45f, 0.06f, 0.0f, -0.06f);
	}
}
