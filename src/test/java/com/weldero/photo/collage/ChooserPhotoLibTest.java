/*
 * Robolectric tests of the home screen's photo-library entries. One test checks that a photo
 * shared to the mirror feature goes straight to MirrorEditorActivity, with its input files, output
 * file and finish flag. The chooser must then close when the editor reports success. The other
 * test clicks the library's buttons and checks the screen each one starts, and that both shape
 * buttons pick a photo before opening the shape editor.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldero.photo.collage.grid.CollegeApplication;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSelfieBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.MainActivity;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.Home2BaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.HomeBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.Photo2ContainerActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoShapeBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooserPhotoLibTest {

    @Test
    public void aPhotoSharedToMirrorOpensTheMirrorEditor() {
        Intent share = new Intent().putExtra(CollegeApplication.INTENT_MIRROR, "/sdcard/shared.jpg");
        // The INTENT_MIRROR extra alone, without any click, makes the chooser start the editor
        // during setup.
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class, share).setup().get();

        ShadowActivity.IntentForResult editor = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MirrorEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The input travels as a File array with exactly the one shared file.
        assertArrayEquals(new Object[]{new File("/sdcard/shared.jpg")}, (Object[]) editor.intent.getSerializableExtra("INTENT_FILES"));
        File output = (File) editor.intent.getSerializableExtra("INTENT_FILE");
        // The output file the editor writes must sit directly in the app's root folder.
        assertEquals(AppUtils.getInstantce().getRootFolder(), output.getParentFile());
        // This flag is read as true and defaults to false when absent.
        assertTrue(editor.intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false));

        // the editor opens on it, and the chooser closes when it is done
        Robolectric.buildActivity(MirrorEditorActivity.class, editor.intent).setup();
        // The editor is built only to show it starts from this intent. The OK result returned with
        // the output file is what makes the chooser finish.
        shadowOf(chooser).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", output));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void thePhotoLibraryRowsOpenTheirScreens() {
        ChooserActivity home = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // buttons and screens are parallel arrays: button i must start screens[i], so the two must
        // stay the same length and order.
        int[] buttons = {R.id.btnMirror, R.id.btnPhotoLibrary, R.id.btnPhotoFilters, R.id.btnBlendPhotos, R.id.btnSelfie};
        Class[] screens = {MainActivity.class, HomeBaseActivity.class, Home2BaseActivity.class,
                Photo2ContainerActivity.class, CameraSelfieBaseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // the shape row picks a photo first, then opens the shape editor on it
        home.findViewById(R.id.btnShape).performClick();
        // The shape row opens the picker for a result first, and the shape editor follows only
        // after a photo comes back.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/picked.jpg"))));
        Intent shape = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoShapeBaseActivity.class.getName(), shape.getComponent().getClassName());
        // The picked file Uri reaches the shape editor as a one-element File array.
        assertArrayEquals(new Object[]{new File("/sdcard/picked.jpg")}, (Object[]) shape.getSerializableExtra("INTENT_FILES"));

        // so does the mirror home's shape button
        home.findViewById(R.id.btnMirror).performClick();
        // The mirror home is built from the intent its button started, so it runs as the user
        // would reach it.
        MainActivity mirror = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        mirror.findViewById(R.id.home_shape_btn).performClick();
        pick = shadowOf(mirror).getNextStartedActivityForResult();
        shadowOf(mirror).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/picked.jpg"))));
        // The same picker result then leads this screen to PhotoShapeBaseActivity as well.
        assertEquals(PhotoShapeBaseActivity.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
    }
}
