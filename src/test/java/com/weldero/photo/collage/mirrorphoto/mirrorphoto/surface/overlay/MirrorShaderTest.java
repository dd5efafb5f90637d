/*
 * Builds the fragment shader for each mirror operation paired with NoEffect, once in the editor's
 * MirrorOverlay and once in the camera's CameraOverlay. ShadowGL.Shaders captures each source.
 * With half effect on, every shader must be complete and must still call effect(texel), even
 * though the effect is NoEffect.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.overlay;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.CameraOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.ShadowGL;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGL.Shaders.class)
public class MirrorShaderTest {

    /** The mirror editor's 22 mirrors (MirrorEditorHelper.loadMirrors), in the editor and in the camera, half effect on. */
    @Test
    public void everyMirrorWithNoEffectGivesACompleteShader() {
        AbstractMirror[] mirrors = {new M1(), new LRMirror(), new RLMirror(), new RepeatV3(), new RepeatH3(), new RepeatV4(),
                new RepeatH4(), new UDMirror(), new DUMirror(), new R41(), new R42(), new R43(), new R44(), new LuRd(),
                new UlDr(), new RepeatLR2(), new RepeatUD2(), new Repeat4(), new Repeat61(), new Repeat62(), new Repeat9(),
                new Repeat16()};
        for (AbstractMirror mirror : mirrors) {
            for (boolean camera : new boolean[]{false, true}) {
                // The same mirror instance serves both passes, so its mode is set before each
                // build.
                mirror.setIsCamera(camera);
                mirror.setHalfEffect(true);
                OpenGLOverlay overlay = camera ? new CameraOverlay() : new MirrorOverlay("", 100, 100, 0);
                String shader = ShadowGL.Shaders.of(overlay, new NoEffect(), mirror);
                // The thumbnail path names the mirror in failure messages.
                String which = mirror.getThumbPath() + (camera ? " camera" : " editor");
                ShadowGL.assertComplete(which, shader);
                assertTrue(which, shader.contains("effect(texel)"));
            }
        }
    }
}
