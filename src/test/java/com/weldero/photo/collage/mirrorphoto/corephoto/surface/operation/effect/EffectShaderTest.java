/*
 * Checks every effect from HelperUtils.loadEffects(false) against the fragment shader sources that
 * ShadowGL.Shaders captures in place of GL. Each effect is paired with a frame and with a
 * left-right mirror, a camera blender or nothing. Every resulting shader must be built, have no
 * placer left and define effect() exactly once.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.blender.BlenderHRect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.frame.Frame;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.BlenderOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.ShadowGL;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.operation.mirror.LRMirror;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.surface.overlay.MirrorOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGL.Shaders.class)
public class EffectShaderTest {

    /** The effects menu's list: alone, and before a mirror and a camera blender in half-effect mode (their helpers' order). */
    @Test
    public void everyEffectGivesCompleteShadersAndAppliesItself() throws Exception {
        LRMirror mirror = new LRMirror();
        // The mirror and the blender both run in half-effect mode, and the blender is also set as
        // a camera blender.
        mirror.setHalfEffect(true);
        BlenderHRect blender = new BlenderHRect();
        blender.setCamera(true);
        blender.setHalfEffect(true);
        Frame frame = new Frame("1");
        for (Object o : HelperUtils.loadEffects(false)) {
            IOperation effect = (IOperation) o;
            String name = effect.getName();
            // Opening the thumbnail asset throws, and so fails the test, when its path names no
            // file.
            RuntimeEnvironment.getApplication().getAssets().open(effect.getThumbPath()).close();
            ShadowGL.assertComplete(name + " mirror", ShadowGL.Shaders.of(new MirrorOverlay("", 100, 100, 0), effect, mirror, frame));
            ShadowGL.assertComplete(name + " blender", ShadowGL.Shaders.of(new BlenderOverlay(), effect, blender, frame));
            String alone = ShadowGL.Shaders.of(new OpenGLOverlay("", 100, 100, 0), effect, frame);
            ShadowGL.assertComplete(name, alone);
            // Only NoEffect builds an effect-alone shader without the line that applies the effect
            // to the texel.
            assertEquals(name, !(effect instanceof NoEffect), alone.contains("texel = effect(texel)"));
        }
    }
}
