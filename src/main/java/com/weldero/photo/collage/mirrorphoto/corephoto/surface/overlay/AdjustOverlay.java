/*
 * Full-frame colour adjustment overlay. Its fragment shader samples the input inside the sX, sY,
 * fW, fH window, then applies contrast/saturation/brightness, colour balance and vignette, in that
 * order. setParams only stores seven values on the Java side, and updateParams pushes them into
 * the matching uniforms. New values therefore take effect the next time updateParams runs.
 * Translate, rotate and scale are switched off.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class AdjustOverlay
        extends OpenGLOverlay
{
    /**
     * The placeholder constants stay in the text for later replacement. sX, sY, fW, fH, texel and
     * alpha are not declared in this literal itself. Any uniform renamed here must also be renamed
     * in updateParams.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n" + OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER + " uniform float brightness; \n uniform float contrast;\n uniform float saturation;\n uniform float vignette;\n uniform float redShift;\n uniform float greenShift;\n uniform float blueShift;\n" + OpenGLESConstants.SHADER_PART_METHOD_CSB + OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE + OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE +

            "void main() { \n\tfloat coordX= sX+ textureCoordinate.s*fW;\n\tfloat coordY= sY+ textureCoordinate.t*fH;\n texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + OpenGLESConstants.SHADER_BODY_PLACER +

            " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n texel = doColorBalance(texel, redShift, greenShift, blueShift);\n texel = doVignette(texel, vignette); \n gl_FragColor= vec4(texel, alpha); \n}\n";
    /**
     * Starting values are 1 for brightness, contrast and saturation, and 0 for vignette and the
     * three colour shifts.
     */
    private float blueShift = 0.0F;
    private float brightness = 1.0F;
    private float contrast = 1.0F;
    private float greenShift = 0.0F;
    private float redShift = 0.0F;
    private float saturation = 1.0F;
    private float vignette = 0.0F;

    public AdjustOverlay(String pathImage, int id, int screenW, int screenH)
    {
        super(pathImage, id, screenW, screenH);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    protected String getFragmentShader()
    {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    public void setParams(float brightness, float contrast, float saturation, float vignette, float redShift, float greenShift, float blueShift)
    {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.vignette = vignette;
        this.redShift = redShift;
        this.greenShift = greenShift;
        this.blueShift = blueShift;
    }

    protected void updateParams()
    {
        super.updateParams();
        // glGetUniformLocation returns -1 for a name the linked program lacks, and glUniform1f
        // silently ignores location -1. A misspelt name here therefore fails without any error.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "brightness"), this.brightness);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "contrast"), this.contrast);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "saturation"), this.saturation);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "vignette"), this.vignette);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "redShift"), this.redShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "greenShift"), this.greenShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "blueShift"), this.blueShift);
    }
}
