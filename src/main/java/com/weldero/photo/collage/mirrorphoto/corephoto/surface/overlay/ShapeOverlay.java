/*
 * Renders a shape layer through one of two fragment shaders: a camera-preview shader that samples
 * an external OES texture, or an edit shader that samples a plain 2D texture. The one-argument
 * constructor picks camera mode and locks translation, rotation and scaling, while the
 * three-argument one leaves isCamera false. getFragmentShader chooses the template from that flag,
 * and on each draw updateParams binds the samplers and uploads the color, split and isColor
 * uniforms, skipping the edit-only ones in camera mode.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class ShapeOverlay extends OpenGLOverlay {
	private static final int FBO_TEXTURE_ID = 3;
	private boolean isCamera;
	private int shapeTextId;
	/**
	 * isColorF holds the setIsColor flag as 1 or 0 because the shader reads it as a float uniform.
	 */
	private float colorR, colorG, colorB, isColorF, splitV;

	public ShapeOverlay(int index) {
		super("", 2, 0, 0);
		isCamera = true;
		shapeTextId = index;
		enableTranslate = false;
		enableRotate = false;
		enableScale = false;
		splitV = 0.5f;
	}

	/**
	 * isCamera keeps its default false here, so this instance uses the edit shader. sX and sY of 0
	 * with fW and fH of 1 make coordX equal textureCoordinate.s, so the whole texture is sampled.
	 */
	public ShapeOverlay(int id, int movieId, int index) {
		super(null, id, movieId, 0);
		sX = 0;
		sY = 0;
		fW = 1.0f;
		fH = 1.0f;
		shapeTextId = index;
	}

	@Override
	protected String getFragmentShader() {
		String template = SHADER_CAMERA_FRAG_TEMPLATE;
		if (isCamera) {
			// Camera id 1 puts the front-camera code in place of SHADER_PART_PLACER, and any other
			// id puts the back-camera code there. The inserted text sits just before the lookup
			// that reads coordX and coordY.
			if (CfManager.getInstantce().getCameraId() == 1) {
				template = template.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
			} else {
				template = template.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
			}
		} else {
			template = SHADER_EDIT_FRAG_TEMPLATE;
		}
		return template;
	}

	public void setColor(float r, float g, float b) {
		colorR = r;
		colorG = g;
		colorB = b;
	}

	public void setIsColor(boolean b) {
		if (b) {
			isColorF = 1;
		} else {
			isColorF = 0;
		}
	}

	public void setSplitV(float val) {
		splitV = val;
	}

	@Override
	protected void updateParams() {
		super.updateParams();
		// The sampler name carries the index and is bound to the unit with the same number: index
		// 2 binds "inputImageTexture2" to unit 2.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture" + shapeTextId), shapeTextId);
		// splitV and patternColor are uploaded only in edit mode, so setColor and setSplitV change
		// nothing on a camera-mode instance.
		if (!isCamera) {
			GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), FBO_TEXTURE_ID);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), splitV);
			GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "patternColor"), colorR, colorG, colorB);
		}
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isColor"), isColorF);
	}

	public static String SHADER_EDIT_FRAG_TEMPLATE = "" + "precision mediump float;\n" + " varying vec2 textureCoordinate;\n"
			+ " uniform sampler2D inputImageTexture;\n" + OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER
			+ " uniform float splitV; \n uniform float isColor;\n" + " uniform vec3 patternColor;\n"
			+ " vec3 patternTexel; \n" + " float channelR;\n"
			+ "void main() { \n" + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
			+ " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + OpenGLESConstants.SHADER_BODY_PLACER
			+ " gl_FragColor= vec4(texel, alpha); \n" + "}\n";

	public static String SHADER_CAMERA_FRAG_TEMPLATE = "" + "#extension GL_OES_EGL_image_external : require\n"
			+ "precision mediump float;\n" + " varying vec2 textureCoordinate;\n"
			+ " uniform samplerExternalOES inputImageTexture;\n" + OpenGLESConstants.HEADERS
			+ " uniform float splitV; \n uniform float isColor;\n" + " uniform vec3 patternColor;\n"
			+ " vec3 patternTexel; \n" + " float channelR;\n" + OpenGLESConstants.SHADER_HEAD_PLACER + "void main() { \n"
			+ OpenGLESConstants.SHADER_PART_PLACER + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + OpenGLESConstants.SHADER_BODY_PLACER
			+ " gl_FragColor= vec4(texel, alpha); \n" + "}\n";
}
