/*
 * GL ES 2.0 helpers for compiling shaders, creating textures and draining GL errors. Every texture
 * comes from genTexture, which leaves it bound on the active unit with linear filtering and edge
 * clamping, so the caller's upload lands in it right after; loadTexture first selects the given
 * unit, while createTexture uses whichever unit is active.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class OpenGLUtils {

    private static final String TAG = "OpenGLUtils";

    public static void checkGlError(String op) {
        int error;
        // glGetError returns one queued flag per call, so the loop empties the queue before the
        // next check.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /** An empty texture of the given size on the current unit (an FBO's colour attachment); returns its name. */
    public static int createTexture(int width, int height, int format) {
        int textureId = genTexture(GLES20.GL_TEXTURE_2D);
        // Null data allocates storage with no contents; format serves as both internal and pixel
        // format.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        return textureId;
    }

    /** One external texture for the camera preview. */
    public static int[] createOESTextures() {
        return new int[]{genTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)};
    }

    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile is logged with its source and deleted, and 0, never a valid shader
        // name, is returned.
        if (compiled[0] == 0) {
            Log.e(TAG, "Compile error: " + GLES20.glGetShaderInfoLog(shader) + "\n" + shaderCode);
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /** Uploads the bitmap to a new texture on the given unit (GL_TEXTURE0 + n); returns its name, or -1 without a bitmap. */
    public static int loadTexture(int textureUnit, Bitmap bm) {
        if (bm == null) {
            return -1;
        }
        GLES20.glActiveTexture(textureUnit);
        int textureId = genTexture(GLES20.GL_TEXTURE_2D);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
        return textureId;
    }

    private static int genTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        // Edge clamping and a non-mipmap minifying filter let sizes that are not powers of two
        // work in ES 2.0.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}
