/*
 * Camera overlay for collage cells that exposes a split texture unit and a split mode as uniforms.
 * getFragmentShader fills the camera template's coordinate placeholder according to the camera id.
 * The setters only store values, and updateParams sends both values to the program each time it
 * runs.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class CollageCameraOverlay
        extends OpenGLOverlay
{
    /**
     * Declares inputImageTextureSplit and splitMode. In this literal, only text inserted at the
     * placeholders could read them, unlike CollageCameraSOverlay's template, which branches on
     * splitMode.
     */
    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision mediump float;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n uniform sampler2D inputImageTextureSplit;\n uniform int splitMode;\n" + OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER + "void main() { \n" + OpenGLESConstants.SHADER_PART_PLACER + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + OpenGLESConstants.SHADER_BODY_PLACER + "  gl_FragColor= vec4(texel, alpha); \n}\n";
    private int inputImageTextureSplit;
    private int splitMode;

    public CollageCameraOverlay()
    {
        super("", 2, 0, 0);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    protected String getFragmentShader()
    {
        String temp = SHADER_CAMERA_FRAG_TEMPLATE;
        // Camera id 1 uses the front-camera coordinate lines; any other id uses the back-camera
        // ones.
        if (CfManager.getInstantce().getCameraId() == 1)
        {
            temp = temp.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }
        else
        {
            temp = temp.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
        return temp;
    }

    public int getInputImageTextureSplit()
    {
        return this.inputImageTextureSplit;
    }

    public int getSplitMode()
    {
        return this.splitMode;
    }

    public void setInputImageTextureSplit(int inputImageTextureSplit)
    {
        this.inputImageTextureSplit = inputImageTextureSplit;
    }

    public void setSplitMode(int splitMode)
    {
        this.splitMode = splitMode;
    }

    protected void updateParams()
    {
        super.updateParams();
        // A sampler uniform takes a texture unit index, not a texture name. inputImageTextureSplit
        // must therefore hold the unit the split texture is bound to.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgram, "inputImageTextureSplit"), this.inputImageTextureSplit);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgram, "splitMode"), this.splitMode);
    }
}
