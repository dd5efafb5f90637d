/*
 * Robolectric tests that drive the camera screens through their buttons and their capture
 * callback. panelOf clicks a button and returns the view that the click added, and listed counts
 * the entries in that view. savedWidths tells saved photos apart by bitmap width, because each
 * capture that must be found again uses its own width. Cameras, settings and tests all read and
 * write preferences through the CfManager singleton, so each test puts back the values it changes.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.MirrorCameraActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /** Clicks the button and counts what the panel it opens lists: a strip or grid of operations, or a list of choices */
    private static View panelOf(Activity camera, int buttonId) {
        // Panels appear in one of these two containers. The children present before the click are
        // recorded so that the new panel is the only unrecorded child, even while panels from
        // earlier clicks stay open.
        ViewGroup[] places = {camera.findViewById(R.id.operations_ll), camera.findViewById(R.id.center_rl)};
        List<View> before = new ArrayList<View>();
        for (ViewGroup place : places) {
            for (int i = 0; i < place.getChildCount(); i++) before.add(place.getChildAt(i));
        }
        camera.findViewById(buttonId).performClick();
        // Idling runs main-thread work posted or delayed by up to a second, so a panel added after
        // the click is in place before the search.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (ViewGroup place : places) {
            for (int i = 0; i < place.getChildCount(); i++) {
                if (!before.contains(place.getChildAt(i))) return place.getChildAt(i);
            }
        }
        // When neither container gained a child, the result is null.
        return null;
    }

    /**
     * Returns the adapter count when the panel holds a list of choices or a grid of operations;
     * otherwise it returns the number of items in the panel's strip.
     */
    private static int listed(Activity camera, int buttonId) {
        View panel = panelOf(camera, buttonId);
        ListView choices = panel.findViewById(R.id.options_lv);
        GridView grid = panel.findViewById(R.id.ops_gv);
        if (choices != null) return choices.getAdapter().getCount();
        if (grid != null) return grid.getAdapter().getCount();
        // a strip, alone or after the half-effect switch
        ViewGroup strip = (ViewGroup) (panel instanceof HorizontalScrollView ? panel : ((ViewGroup) panel).getChildAt(1));
        // The strip's single child is the row that holds one view per operation, so the row's
        // child count is the number listed.
        return ((ViewGroup) strip.getChildAt(0)).getChildCount();
    }

    /** The widths of the photos in the app's folder */
    private static List<Integer> savedWidths() {
        List<Integer> widths = new ArrayList<Integer>();
        // Only files with the .jpg extension in the root folder are read, and each is decoded just
        // to get its width.
        for (Object file : AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg")) {
            widths.add(BitmapFactory.decodeFile(((File) file).getPath()).getWidth());
        }
        return widths;
    }

    @Test
    public void everyCameraOpensOnTheCameraAndListsItsMenus() {
        // camera, then what its effect, frame and own (r1) buttons list; -1: it has no r1 list
        Object[][] cameras = {
                {com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity.class, 28, 21, -1},
                {com.weldero.photo.collage.mirrorphoto.photolib.CameraBlenderActivity.class, 28, 21, 9},
                {com.weldero.photo.collage.mirrorphoto.photolib.CameraCollageActivity.class, 28, 4, 85},
                {com.weldero.photo.collage.mirrorphoto.photolib.CameraCollageSActivity.class, 28, 3, 104},
                {com.weldero.photo.collage.mirrorphoto.photolib.CameraShapeActivity.class, 28, 21, 5},
                {MirrorCameraActivity.class, 28, 21, 22},
                {CameraSelfieBaseActivity.class, 28, 21, -1}};
        for (Object[] c : cameras) {
            // setup() takes each camera through create, start and resume, and every row builds a
            // new activity, so panels opened for one camera never carry over to the next.
            CameraBaseActivity camera = (CameraBaseActivity) Robolectric.buildActivity((Class) c[0]).setup().get();
            String name = camera.getClass().getSimpleName();
            assertNotNull(name, camera.getCamera());
            // Each listed call opens another panel on the same activity; the before-snapshot in
            // panelOf keeps the panels already open from being picked again.
            assertEquals(name, c[1], listed(camera, R.id.camera_effect_btn));
            assertEquals(name, c[2], listed(camera, R.id.camera_frame_btn));
            // The -1 in a row fails this check, and the camera must then hide its r1 button
            // instead of listing anything.
            if ((Integer) c[3] > 0) {
                assertEquals(name, c[3], listed(camera, R.id.camera_r1_btn));
            } else {
                assertEquals(name, View.GONE, camera.findViewById(R.id.camera_r1_btn).getVisibility());
            }
        }
    }

    @Test
    public void theSelfTimerAndTheSettingsAreKeptWhereTheCamerasReadThem() {
        Activity camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraCollageActivity.class)
                .setup().get();
        // The timer choices are the options_lv in the panel the timer button opens; item 1 must
        // set a 3-second timer and label the button 3s.
        ListView timers = panelOf(camera, R.id.self_timer_btn).findViewById(R.id.options_lv);
        timers.performItemClick(null, 1, 1);
        assertEquals(3, CfManager.getInstantce().getCameraSelfTimer());
        assertEquals("3s", ((Button) camera.findViewById(R.id.self_timer_btn)).getText().toString());
        // The timer goes back to 0 in the shared CfManager, so cameras built later do not read the
        // 3-second value.
        CfManager.getInstantce().setCameraSelfTimer(0);

        camera.findViewById(R.id.camera_settings_btn).performClick();
        Intent open = shadowOf(camera).getNextStartedActivity();
        // The collage camera asks for the settings screen with INTENT_CAMERA_SETTINGS set to 2,
        // and that same intent then builds the settings screen.
        assertEquals(2, open.getIntExtra("INTENT_CAMERA_SETTINGS", 0));
        Activity settings = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraSettingsActivity.class, open)
                .setup().get();
        int[] boxes = {R.id.settings_show_after_capture_cb, R.id.settings_capture_n_cb, R.id.settings_random_effect_cb};
        String[] prefs = {"PREF_SHOW_AFTER_CAPTURE", "PREF_CAPTURE_N", "PREF_RANDOM_EFFECT"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = settings.findViewById(boxes[i]);
            boolean was = box.isChecked();
            box.performClick();
            // The preference is read with the opposite of the expected value as its default, so a
            // key that was never written returns the wrong value and fails. The second click puts
            // the original value back.
            assertEquals(prefs[i], !was, CfManager.getInstantce().getPrefValue(prefs[i], was));
            box.performClick();
            assertEquals(prefs[i], was, CfManager.getInstantce().getPrefValue(prefs[i], !was));
        }

        // a single camera's settings have no cells
        camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity.class).setup().get();
        camera.findViewById(R.id.camera_settings_btn).performClick();
        settings = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraSettingsActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        // Started from the single camera, the settings keep the after-capture box but hide the
        // capture-count box.
        assertEquals(View.VISIBLE, settings.findViewById(boxes[0]).getVisibility());
        assertEquals(View.GONE, settings.findViewById(boxes[1]).getVisibility());
    }

    /**
     * NATIVE graphics gives bitmaps real pixels, so captures can be encoded to JPEG files and
     * decoded again for their widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCaptureIsSavedAsAJpegAndTheGalleryOpensOnIt() throws IOException {
        CameraBaseActivity camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity.class)
                .setup().get();
        // GL draws nothing here: the helper gets the frame the surface would have read back
        camera.helper.onImageReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Saving and starting the gallery may be posted to the main looper, and idling runs that
        // work before the checks.
        ShadowLooper.idleMainLooper();

        Intent gallery = shadowOf(camera).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        File saved = (File) gallery.getSerializableExtra("INTENT_FILE");
        assertEquals(AppUtils.getInstantce().getRootFolder(), saved.getParentFile());
        byte[] head = new byte[2];
        new FileInputStream(saved).read(head);
        // JPEG files start with the bytes FF D8. The two bytes read are combined big-endian, so
        // 0xFF then 0xD8 gives 0xFFD8.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        assertEquals(40, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // After handing its photo to the gallery, the camera finishes.
        assertTrue(camera.isFinishing());

        // opened by another app to take a photo, the camera hands the photo back instead
        camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity.class,
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)).setup().get();
        camera.helper.onImageReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // With ACTION_IMAGE_CAPTURE the camera sets RESULT_OK, and the INTENT_FILE in the result
        // names a file that is already on disk.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(((File) shadowOf(camera).getResultIntent().getSerializableExtra("INTENT_FILE")).exists());
        assertTrue(camera.isFinishing());
        // the selfie camera, given no place to write to, hands the picture itself
        CameraSelfieBaseActivity capture = Robolectric.buildActivity(CameraSelfieBaseActivity.class,
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)).setup().get();
        capture.selfieHelper.onImageReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The result's data extra holds the Bitmap itself, and its width of 40 matches the
        // capture.
        assertEquals(40, ((Bitmap) shadowOf(capture).getResultIntent().getParcelableExtra("data")).getWidth());

        // a camera that stays open keeps each capture: the selfie camera, and any with "show after capture" off
        CameraSelfieBaseActivity selfie = Robolectric.buildActivity(CameraSelfieBaseActivity.class).setup().get();
        selfie.selfieHelper.onImageReady(Bitmap.createBitmap(41, 30, Bitmap.Config.ARGB_8888));
        selfie.selfieHelper.onImageReady(Bitmap.createBitmap(42, 30, Bitmap.Config.ARGB_8888));
        // Widths 41 and 42 appear in no other capture, so finding both shows that two separate
        // files were written.
        assertTrue(savedWidths().containsAll(Arrays.asList(41, 42)));
        CfManager.getInstantce().setPrefValue("PREF_SHOW_AFTER_CAPTURE", false);
        camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraBaseActivity.class).setup().get();
        camera.helper.onImageReady(Bitmap.createBitmap(43, 30, Bitmap.Config.ARGB_8888));
        camera.helper.onImageReady(Bitmap.createBitmap(44, 30, Bitmap.Config.ARGB_8888));
        // The preference is restored before the assertion, so a failing check still leaves later
        // cameras with show-after-capture on.
        CfManager.getInstantce().setPrefValue("PREF_SHOW_AFTER_CAPTURE", true);
        assertTrue(savedWidths().containsAll(Arrays.asList(43, 44)));

        // the curve collage camera stays open too, and opens the gallery on each photo it saved (read back from the last start)
        camera = Robolectric.buildActivity(com.weldero.photo.collage.mirrorphoto.photolib.CameraCollageSActivity.class).setup().get();
        camera.helper.onImageReady(Bitmap.createBitmap(45, 30, Bitmap.Config.ARGB_8888));
        camera.helper.onImageReady(Bitmap.createBitmap(46, 30, Bitmap.Config.ARGB_8888));
        // getNextStartedActivity returns the newest start first, so the gallery intent for width
        // 46 comes back before the one for 45.
        for (int width = 46; width >= 45; width--) {
            File shown = (File) shadowOf(camera).getNextStartedActivity().getSerializableExtra("INTENT_FILE");
            assertEquals(width, BitmapFactory.decodeFile(shown.getPath()).getWidth());
        }
    }
}
