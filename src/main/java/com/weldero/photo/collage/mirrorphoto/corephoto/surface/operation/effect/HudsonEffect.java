/*
 * Seven fixed effect numbers; the balance step adds 0.054 blue and removes 0.018 red.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** Hudson: cool, icy blue. */
public class HudsonEffect extends AbstractEffect {

	public HudsonEffect() {
		super("Hudson", 1.1f, 1.1f, 0.9f, 0.3f, -0.06f, 0.0f, 0.18f);
	}
}
