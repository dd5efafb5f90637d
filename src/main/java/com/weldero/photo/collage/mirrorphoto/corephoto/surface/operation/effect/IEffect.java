package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * A colour effect: its header defines the GLSL function {@code vec3 effect(vec3)}, which mirrors and blenders
 * call on their half; its content applies it to texel, unless the effect is header-only.
 */
public interface IEffect extends IOperation {
	String THUMB_PATH = "thumbs/effects/";

	void setIndex(int index);

	/**
	 * When true, effect() is defined but main() leaves texel unchanged, because the content is
	 * null.
	 */
	void setHeaderOnly(boolean headerOnly);
}
