package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** N1977: washed-out and rosy, like a 1977 print. */
public class N1977Effect extends AbstractEffect {

	public N1977Effect() {
		// Contrast 0.85 lifts the blacks: 0.0 becomes 0.075, and 0.9 becomes 0.84.
		super("N1977", 1.05f, 0.85f, 0.9f, 0.0f, 0.22f, 0.0f, 0.08f);
	}
}
