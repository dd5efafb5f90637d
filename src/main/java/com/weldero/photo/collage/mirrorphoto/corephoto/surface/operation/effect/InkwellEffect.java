/*
 * Saturation 0 keeps only luminance, so every pixel turns grey before contrast 1.2.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Inkwell: black and white. */
public class InkwellEffect extends AbstractEffect {

	public InkwellEffect() {
		super("Inkwell", 1.0f, 1.2f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
	}
}
