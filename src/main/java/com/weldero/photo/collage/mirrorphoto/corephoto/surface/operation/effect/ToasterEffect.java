package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Toaster: burnt warm centre, dark edges. */
public class ToasterEffect extends AbstractEffect {

	public ToasterEffect() {
		// Contrast 1.3 and then the clamp: 0.9 becomes 1.0 and 0.1 becomes 0.0.
		super("Toaster", 1.0f, 1.3f, 1.0f, 0.55f, 0.22f, 0.0f, -0.12f);
	}
}
