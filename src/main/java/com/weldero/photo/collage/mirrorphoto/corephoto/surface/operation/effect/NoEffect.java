package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.OriginalOperation;

/** The identity effect: defines effect() for the shaders that call it, and changes nothing. */
public class NoEffect extends OriginalOperation implements IEffect {

	public NoEffect() {
		super(IEffect.THUMB_PATH + "0.jpg");
	}

	@Override
	public String getShaderHeader() {
		// Shaders that call effect() need it defined even when no effect is chosen, so this
		// returns the colour as it is.
		return " vec3 effect(vec3 color){ return color; }\n";
	}

	@Override
	public void setIndex(int index) {
	}

	@Override
	public void setHeaderOnly(boolean headerOnly) {
	}
}
