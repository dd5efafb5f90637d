/*
 * Fills the background either with an opaque solid color or with a texture tiled four times along
 * each axis, switched by the isPatternF uniform. setColor selects solid mode and setOperations
 * selects pattern mode, so whichever ran last decides what is drawn. load and unload do nothing,
 * so this class uploads no texture of its own.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Color;
import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class BackgroundOverlay extends OpenGLOverlay {
	protected float colorR, colorG, colorB;
	protected float isPatternF;

	public BackgroundOverlay() {
		super("", -1, 0, 0);
		enableTranslate = false;
		enableRotate = false;
		enableScale = false;
		setColor(Color.GRAY);
		isPatternF = 0;
	}

	@Override
	protected String getFragmentShader() {
		return SHADER_EDIT_FRAG;
	}

	@Override
	public void load() {
	}

	public void setColor(int color) {
		// Unpacks the ARGB int and divides each channel by 256. Color.GRAY has 136 per channel,
		// which gives 0.53125. Alpha is dropped because the shader always draws with alpha 1.
		colorB = color & 0xff;
		colorG = (color >> 8) & 0xff;
		colorR = (color >> 16) & 0xff;
		colorR /= 256.0f;
		colorG /= 256.0f;
		colorB /= 256.0f;
		isPatternF = 0;
	}

	@Override
	public void setOperations(IOperation[] operations) {
		super.setOperations(operations);
		isPatternF = 1;
	}

	@Override
	public void unload() {
	}

	@Override
	protected void updateParams() {
		super.updateParams();
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isPatternF"), isPatternF);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
		GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "color"), colorR, colorG, colorB);
	}

	protected static String SHADER_EDIT_FRAG = "" + "precision mediump float;\n" + " varying vec2 textureCoordinate;\n"
			+ " uniform float isPatternF;\n" + " uniform vec3 color;\n" + " uniform sampler2D inputImageTexture;\n"
			+ " void main() { \n" + "  if(isPatternF>0.5){gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate*4.0));}"
			+ "else{gl_FragColor =vec4(color, 1.0);}\n" + "}\n";
}
