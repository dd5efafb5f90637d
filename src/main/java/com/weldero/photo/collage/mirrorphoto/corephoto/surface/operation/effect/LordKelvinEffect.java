/*
 * The balance step adds 0.09 red and 0.036 green and removes 0.075 blue.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

/** LordKelvin: a strong orange-yellow glow. */
public class LordKelvinEffect extends AbstractEffect {

	public LordKelvinEffect() {
		super("LordKelvin", 1.05f, 1.1f, 1.1f, 0.15f, 0.3f, 0.12f, -0.25f);
	}
}
