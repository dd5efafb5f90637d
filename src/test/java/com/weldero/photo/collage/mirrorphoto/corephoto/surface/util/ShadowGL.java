package com.weldero.photo.collage.mirrorphoto.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

/** There is no GL here: these shadows keep what the program hands to GL, the shader sources and the uploaded bitmaps. */
public class ShadowGL {

    @Implements(GLES20.class)
    public static class Shaders extends ShadowGLES20 {
        public static final List<String> fragments = new ArrayList<String>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            if (source.contains("gl_FragColor")) {
                fragments.add(source);
            }
        }

        public static String lastFragment() {
            return fragments.get(fragments.size() - 1);
        }
    }

    @Implements(GLUtils.class)
    public static class Textures {
        public static Bitmap last;

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            last = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** How often the GLSL function name(...) is defined (a return type before it) in the shader. */
    public static int definitions(String shader, String name) {
        return shader.split("vec3\\s+" + name + "\\s*\\(", -1).length - 1;
    }
}
