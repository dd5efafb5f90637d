package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Rise: a soft warm glow. */
public class RiseEffect extends AbstractEffect {

	public RiseEffect() {
		// Brightness 1.15 turns 0.8 into 0.92 before the softer contrast is applied.
		super("Rise", 1.15f, 0.9f, 1.0f, 0.2f, 0.08f, 0.05f, 0.0f);
	}
}
