/*
 * Adds rounded-corner masking to the solid-or-pattern background. The inherited color and pattern
 * uniforms pick the fill, and setWH and setRadius size the corners. The pattern tiles twice per
 * axis here rather than four times.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

public class MaskOverlay extends BackgroundOverlay {
	private float maskW, maskH, radius;

	public MaskOverlay() {
		super();
	}

	@Override
	protected String getFragmentShader() {
		return SHADER_EDIT_FRAG;
	}

	public void setRadius(float f) {
		radius = f;
	}

	public void setWH(float w, float h) {
		maskW = w;
		maskH = h;
	}

	@Override
	protected void updateParams() {
		super.updateParams();
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), maskW);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), maskH);
		// Take w and h of 0.2 and radius 0.5. The corner box is then s and t below 0.1, with its
		// circle center at (0.1,0.1). After dividing by w and h, texel (0,0) lies 0.707 from that
		// center, beyond 0.5, so it is drawn. Texel (0.08,0.08) lies 0.141 away, so it is
		// discarded.
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "radius"), radius);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
	}

	// Keeps only the rounded-corner areas outside the corner circles
	private static final String SHADER_EDIT_FRAG = "" + "precision mediump float;\n" + " varying vec2 textureCoordinate;\n"
			+ " uniform sampler2D inputImageTexture;\n" + " uniform vec3 color;\n" + " uniform float isPatternF;\n"
			+ " uniform float w;\n" + " uniform float h;\n" + " uniform float radius;\n" + " void main() { \n"
			+ " float s=textureCoordinate.s; \n" + " float t=textureCoordinate.t; \n" + " float alpha=0.0; "
			+ "  if(abs(s-0.5)>(0.5-radius*w) && abs(t-0.5)>(0.5-radius*h)){\n"
			+ "   float cx, cy;\n" // Circle center
			+ "   if(s<0.5){cx=radius*w;}else{cx=1.0-radius*w;}\n" + "   if(t<0.5){cy=radius*h;}else{cy=1.0-radius*h;}\n"
			+ "   if(length(vec2((s-cx)/w, (t-cy)/h))>radius){alpha=1.0;}\n" + " }\n" + " vec3 texel=color;\n"
			+ " if(isPatternF>0.5){texel=texture2D(inputImageTexture, fract(textureCoordinate*2.0)).rgb;}\n"
			+ "  if(alpha==1.0){gl_FragColor = vec4(texel, alpha);}else{discard;}\n" + "}\n";

}
