package com.weldero.photo.collage.mirrorphoto.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** There is no GL here: these shadows keep what the program hands to GL, the shader sources and the uploaded bitmaps. */
public class ShadowGL {

    /**
     * This replaces GLES20's static calls. Only glShaderSource records anything.
     */
    @Implements(GLES20.class)
    public static class Shaders extends ShadowGLES20 {
        /**
         * The list is static and never cleared. of() therefore compares its size before and after
         * each build.
         */
        public static final List<String> fragments = new ArrayList<String>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            // Vertex shaders are skipped; only sources that write gl_FragColor are kept.
            if (source.contains("gl_FragColor")) {
                fragments.add(source);
            }
        }

        /** The fragment shader the overlay builds for these operations (null when it builds none). */
        public static String of(OpenGLOverlay overlay, IOperation... operations) {
            int built = fragments.size();
            overlay.setOperations(operations);
            // null means setOperations built no fragment shader.
            return fragments.size() > built ? fragments.get(fragments.size() - 1) : null;
        }
    }

    @Implements(GLUtils.class)
    public static class Textures {
        public static Bitmap last;

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // The bitmap is copied, so later changes to the one passed in do not alter the record.
            last = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** Asserts that the shader is built, has no placer left and defines effect() once. */
    public static void assertComplete(String which, String shader) {
        assertNotNull(which, shader);
        // A "//@" left in the source means an operation's part was not put in its place.
        assertFalse(which, shader.contains("//@"));
        // The split uses -1 so trailing empty pieces are kept, and pieces minus one gives the
        // count. One definition yields 2 pieces.
        assertEquals(which, 1, shader.split("vec3\\s+effect\\s*\\(", -1).length - 1);
    }
}
