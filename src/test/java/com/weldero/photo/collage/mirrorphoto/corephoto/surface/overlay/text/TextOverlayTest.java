/*
 * Checks that a text overlay edited the way the text menu edits it uploads the same texture as a
 * new overlay made with the final text, font and colours. ShadowGL.Textures keeps a copy of the
 * last bitmap passed to GLUtils.texImage2D. NATIVE graphics gives the drawn text real pixels to
 * compare. The new overlays take their colours and font index from CfManager preferences, which
 * newText sets before creating each one.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.ShadowGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGL.Textures.class)
public class TextOverlayTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Edited as the text menu does it, the texture shows what a new text with the final text, font and colours shows. */
    @Test
    public void editedTextKeepsItsTextFontAndColours() throws Exception {
        TextManager texts = new TextManager(7, context);
        TextOverlay text = new TextOverlay(context, "Hi", 1000, 1000, 7, 2048);
        text.load();
        text.setTextColor(Color.GREEN);
        text.setBgColor(Color.BLUE);
        text.setFontName(context.getAssets().list("fonts")[1]);
        // The colours and the font are set first and the manager reloads the overlay; only then
        // does the text change, and draw uploads the texture.
        texts.reload(text);
        text.setText("Hello");
        text.draw();
        Bitmap edited = ShadowGL.Textures.last;

        assertEquals("Hello", text.getText());
        // Pixel 0, 0 must be background, and at least one pixel must be the text colour.
        assertEquals(Color.BLUE, edited.getPixel(0, 0));
        assertTrue(hasPixel(edited, Color.GREEN));
        // The texture matches a new text in font 1 and differs from one in font 0, so the font set
        // before the text change is the one drawn.
        assertTrue(edited.sameAs(newText(1)));
        assertFalse(edited.sameAs(newText(0)));
    }

    // a new text "Hello" with the chosen colours, in the font at this index of the assets' fonts folder
    private Bitmap newText(int fontIndex) {
        CfManager.getInstantce().setPrefValue("PREF_TEXT_COLOR", Color.GREEN);
        CfManager.getInstantce().setPrefValue("PREF_TEXT_BG_COLOR", Color.BLUE);
        // These values remain in the shared CfManager after the call.
        CfManager.getInstantce().setPrefValue("PREF_DEFAULT_FONT_INDEX", fontIndex);
        new TextOverlay(context, "Hello", 1000, 1000, 7, 2048).load();
        return ShadowGL.Textures.last;
    }

    /**
     * Scans each column top to bottom and returns at the first exact ARGB match.
     */
    private static boolean hasPixel(Bitmap bm, int color) {
        for (int x = 0; x < bm.getWidth(); x++) {
            for (int y = 0; y < bm.getHeight(); y++) {
                if (bm.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
