/*
 * Draws an opaque red frame along the edges of its quad and discards the inside.
 * setBorderThickness takes the frame width in pixels and hands it to the shader as a fraction of
 * the texture size.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class BorderOverlay extends OpenGLOverlay {
	private float borderW, borderH;

	public BorderOverlay() {
		super("", -1, 0, 0);
	}

	@Override
	protected String getFragmentShader() {
		return SHADER_EDIT_FRAG;
	}

	@Override
	public void load() {
	}

	public void setBorderThickness(float thickness) {
		// Reads imageWidth, imageHeight and the scales, so call it after they are set. A thickness
		// of 10 on a 200-pixel-wide image at scale 1 gives 0.05, which paints s below 0.05 or
		// above 0.95.
		borderW = thickness / (imageWidth * scaleX);
		borderH = thickness / (imageHeight * scaleY);
	}

	@Override
	public void unload() {
	}

	@Override
	protected void updateParams() {
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), borderW);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), borderH);
	}

	protected static String SHADER_EDIT_FRAG = "" + "precision mediump float;\n" + " varying vec2 textureCoordinate;\n"
			+ " uniform float w;\n" + " uniform float h;\n" + " void main() { \n"
			+ "  float ds=abs(textureCoordinate.s-0.5);\n" + "  float dt=abs(textureCoordinate.t-0.5);\n"
			+ "  if(ds>(0.5-w) || dt>(0.5-h))" + "{gl_FragColor=" + "vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}" + "}\n";
}
