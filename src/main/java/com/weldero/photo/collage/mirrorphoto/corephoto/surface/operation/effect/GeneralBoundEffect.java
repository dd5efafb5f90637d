package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * An effect looked up in a colour table, textures/<path>.png: 512x512, 8x8 tiles of 64x64 for the 64 blue levels,
 * red along x and green along y in a tile. Bound to texture unit 4, which no editor or camera uses otherwise.
 */
public class GeneralBoundEffect extends AbstractEffect {

	/**
	 * Must match inputImageTexture4 in HEADERS; getStartTextId reports it to the renderer.
	 */
	private static final int TEXTURE_UNIT = 4;
	private String path;

	public GeneralBoundEffect(String name, String path) {
		// These are the neutral settings; the overridden header ignores them anyway.
		super(name, 1f, 1f, 1f, 0f, 0f, 0f, 0f);
		this.path = path;
	}

	@Override
	public String getThumbPath() {
		return IOperation.THUMB_PATH + path + ".jpg";
	}

	@Override
	public String getShaderHeader() {
		// Worked example: b = 0.5 gives blue = 31.5, tile1 = (7, 3), tile2 = (0, 4), and a
		// half-and-half mix. The 0.5/512 offset lands on texel centres, so r = 1 reaches the 64th
		// texel of a tile.
		return "vec3 effect(vec3 color){\n float blue = color.b * 63.0;\n"
				+ " vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
				+ " vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
				+ " vec2 inTile = 0.5 / 512.0 + color.rg * (63.0 / 512.0);\n"
				+ " vec3 c1 = texture2D(inputImageTexture" + TEXTURE_UNIT + ", tile1 * 0.125 + inTile).rgb;\n"
				+ " vec3 c2 = texture2D(inputImageTexture" + TEXTURE_UNIT + ", tile2 * 0.125 + inTile).rgb;\n"
				+ " return mix(c1, c2, fract(blue));\n}\n";
	}

	@Override
	public String[] getTexturePaths() {
		return new String[]{IOperation.TEXTURE_PATH + path + ".png"};
	}

	@Override
	public int getStartTextId() {
		return TEXTURE_UNIT;
	}
}
