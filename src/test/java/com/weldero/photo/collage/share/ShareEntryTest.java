/*
 * Follows an image from a share entry activity through ChooserActivity to the external editor and
 * back. openEditor starts the entry with the incoming intent and expects it to forward to
 * ChooserActivity with the given flag as an extra, then finish. It then expects ChooserActivity to
 * start ImageEditorActivity for result with request code 501 and the flag as the first tools-list
 * item. An ACTION_SEND image must reach the editor as its data, and the edited Uri must then be
 * offered in a share chooser while ChooserActivity finishes. An ACTION_EDIT file Uri reaches the
 * editor as its plain path.
 */
package com.weldero.photo.collage.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aviary.ImageEditorActivity;
import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.grid.CollegeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareEntryTest {

    /**
     * Set by openEditor. A test that feeds the editor's result back reads it, so openEditor must
     * run first.
     */
    private ChooserActivity chooser;

    /* The share entry hands the image to ChooserActivity, which opens the external editor on it */
    private ShadowActivity.IntentForResult openEditor(Class<? extends Activity> entry, Intent shared, String flag) {
        Activity share = Robolectric.buildActivity(entry, shared).setup().get();
        Intent toChooser = shadowOf(share).getNextStartedActivity();
        assertTrue(toChooser.hasExtra(flag));
        assertTrue(share.isFinishing());

        chooser = Robolectric.buildActivity(ChooserActivity.class, toChooser).setup().get();
        ShadowActivity.IntentForResult editor = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ImageEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(501, editor.requestCode);
        assertEquals(flag, editor.intent.getStringArrayExtra("tools-list")[0]);
        return editor;
    }

    @Test
    public void sentImageIsEditedAndTheEditedImageOfferedToShare() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);

        ShadowActivity.IntentForResult editor = openEditor(BlurImage.class, send, CollegeApplication.BLUR);
        assertEquals(image, editor.intent.getData());

        Uri edited = Uri.fromFile(new File("/sdcard/edited.jpg"));
        // Delivers RESULT_OK with the edited Uri as if the editor had finished. The result is
        // matched to the request by the intent that was started.
        shadowOf(chooser).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().setData(edited));

        Intent chooserIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.getAction());
        Intent shareIntent = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shareIntent.getAction());
        assertEquals(edited, shareIntent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void editedImageArrivesAsItsPath() {
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(new File("/sdcard/a.jpg")), "image/jpeg");

        ShadowActivity.IntentForResult editor = openEditor(CropImage.class, edit, CollegeApplication.CROP);
        assertEquals("/sdcard/a.jpg", editor.intent.getData().toString());
    }
}
