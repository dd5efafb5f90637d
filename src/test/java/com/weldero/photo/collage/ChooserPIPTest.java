/*
 * Robolectric test of how picture-in-picture editing is started from the home screen. It covers a
 * photo picked in the app and a photo shared from another app. In both cases PIPActivity must be
 * opened for a result with the photo's file path. After a cancel, only the chooser opened for a
 * share closes.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldero.photo.collage.effect.pip.PIPActivity;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.share.PIPEditImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooserPIPTest {

    /**
     * Pops the next activity started for a result, and checks that it is the PIP editor and
     * carries the expected path in the Utils.PIP_IMAGE_PATH extra.
     */
    private static ShadowActivity.IntentForResult openedPIP(Activity chooser, String path) {
        ShadowActivity.IntentForResult pip = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(PIPActivity.class.getName(), pip.intent.getComponent().getClassName());
        assertEquals(path, pip.intent.getStringExtra(Utils.PIP_IMAGE_PATH));
        return pip;
    }

    @Test
    public void pickedAndSharedPhotosOpenThePIPEditor() {
        ChooserActivity home = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        home.findViewById(R.id.btnPIP).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // Answers the image picker with a file Uri, and the chooser must turn it into the plain
        // path "/sdcard/picked.jpg".
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/picked.jpg"))));
        ShadowActivity.IntentForResult pip = openedPIP(home, "/sdcard/picked.jpg");
        shadowOf(home).receiveResult(pip.intent, Activity.RESULT_CANCELED, null);
        // A home screen opened by the user stays open when the editor is cancelled.
        assertFalse(home.isFinishing());

        // shared from another app: ChooserActivity only hands the photo on, and closes after the editor
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/sdcard/shared.jpg")));
        // An ACTION_SEND of a JPEG with EXTRA_STREAM stands for the share arriving at
        // PIPEditImage.
        Activity share = Robolectric.buildActivity(PIPEditImage.class, send).setup().get();
        // Builds a fresh ChooserActivity from whatever intent PIPEditImage started, which must
        // open the PIP editor directly without a picker.
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        pip = openedPIP(chooser, "/sdcard/shared.jpg");
        shadowOf(chooser).receiveResult(pip.intent, Activity.RESULT_CANCELED, null);
        // In this case the chooser finishes, so the user goes back to the sharing app.
        assertTrue(chooser.isFinishing());
    }
}
