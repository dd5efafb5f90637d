/*
 * Plain camera-preview overlay. The shared camera template gets front or back coordinate code
 * depending on the camera id, and updateParams feeds a time value into iGlobalTime. load and
 * unload are overridden to do nothing, and gestures are off.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class CameraOverlay
        extends OpenGLOverlay
{

    private float globalTime;

    public CameraOverlay()
    {
        super("", 2, 0, 0);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    protected String getFragmentShader()
    {
        String temp = OpenGLESConstants.SHADER_CAMERA_FRAG_TEMPLATE;
        if (CfManager.getInstantce().getCameraId() == 1) {
            temp = temp.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        } else {
            temp = temp.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
        return temp;
    }

    public void load() {}

    /**
     * Only stored here; the value reaches the shader on the next updateParams call.
     */
    public void setGlobalTime(float globalTime)
    {
        this.globalTime = globalTime;
    }

    public void unload() {}

    protected void updateParams()
    {
        super.updateParams();
        // If the template has no iGlobalTime, the location is -1 and GL ignores the call.
        int i = GLES20.glGetUniformLocation(this.mProgram, "iGlobalTime");
        GLES20.glUniform1f(i, globalTime);
    }
}
