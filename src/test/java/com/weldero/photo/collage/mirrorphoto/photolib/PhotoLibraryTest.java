/*
 * Robolectric tests that follow the photo library from one screen to the next: home, pickers,
 * editor, collages, blender, templates, gallery and photo viewer. Each step clicks a view or feeds
 * back a result with receiveResult. started() then takes the intent the screen launched and checks
 * its class, and that intent is often built into an activity to check that it starts. The gallery
 * finds photos that are empty files created in AppUtils' root folder.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoLibraryTest {

    /**
     * Removes and returns the most recently started activity's intent, and fails unless it targets
     * the given screen.
     */
    private static Intent started(Activity from, Class screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Creates an empty file with the given name in the root folder and returns it.
     */
    private static File savedPhoto(String name) throws IOException {
        File file = new File(AppUtils.getInstantce().getRootFolder(), name);
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void theHomeEditsAPickedPhotoIntoANewPhoto() {
        HomeBaseActivity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        home.findViewById(R.id.home_edit_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The edit button starts a chooser for a result; the intent wrapped in EXTRA_INTENT is the
        // ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File photo = new File("/sdcard/DCIM/picked.jpg");
        // The result comes back against the same request intent, carrying the picked file as a
        // file URI.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = started(home, PhotoEditorBaseActivity.class);
        assertArrayEquals(new Object[]{photo}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
        File output = (File) editor.getSerializableExtra("INTENT_FILE");
        assertEquals(AppUtils.getInstantce().getRootFolder(), output.getParentFile());
        assertTrue(output.getName().endsWith(".jpg"));
        // The output file is named in advance as a .jpg in the root folder, but nothing has been
        // written to it yet.
        assertFalse(output.exists());
        // Building the editor from this intent checks that it starts with these extras.
        Robolectric.buildActivity(PhotoEditorBaseActivity.class, editor).setup();

        // the camera button opens the library's own camera
        home.findViewById(R.id.home_camera_btn).performClick();
        started(home, CameraBaseActivity.class);
    }

    @Test
    public void pickedPhotosOpenTheGridCollageOrTheFreeCollage() {
        HomeBaseActivity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        home.findViewById(R.id.home_collage_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(103, pick.requestCode);
        Robolectric.buildActivity(MultiPhotoPickerActivity.class, pick.intent).setup();

        String[] paths = {"/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"};
        Object[] files = {new File(paths[0]), new File(paths[1])};
        // The picker returns string paths in INTENT_PATHS, and the collage receives them as File
        // objects in the same order.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", paths));
        assertArrayEquals(files, (Object[]) started(home, PhotoCollageBaseActivity.class).getSerializableExtra("INTENT_FILES"));

        // The same paths with INTENT_FOR_FREE_COLLAGE set to true open the free collage instead of
        // the grid collage.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_PATHS", paths).putExtra("INTENT_FOR_FREE_COLLAGE", true));
        Intent free = started(home, PhotoCollageFBaseActivity.class);
        assertArrayEquals(files, (Object[]) free.getSerializableExtra("INTENT_FILES"));
        Robolectric.buildActivity(PhotoCollageFBaseActivity.class, free).setup();
    }

    @Test
    public void twoPickedPhotosOpenTheBlender() throws IOException {
        com.weldero.photo.collage.mirrorphoto.corephoto.Photo2ContainerActivity container = Robolectric.buildActivity(
                com.weldero.photo.collage.mirrorphoto.corephoto.Photo2ContainerActivity.class).setup().get();
        // The add and done buttons live in the action bar's custom view, not in the activity
        // layout.
        View actionBar = container.getSupportActionBar().getCustomView();
        actionBar.findViewById(R.id.action_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(container).getNextStartedActivityForResult();
        // Two real files in the root folder are returned as the picked photos.
        String[] paths = {savedPhoto("1.jpg").getPath(), savedPhoto("2.jpg").getPath()};
        shadowOf(container).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", paths));
        actionBar.findViewById(R.id.action_done).performClick();
        started(container, PhotoBlenderBaseActivity.class);
    }

    @Test
    public void templatesOpenTheCurveAndTheGridCollages() {
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        Class[] collages = {PhotoCollageSBaseActivity.class, PhotoCollageBaseActivity.class};
        for (int tab = 0; tab < 2; tab++) {
            // the pager's pages: 0 the curve layouts, 1 the grids
            GridView layouts = templates.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.template_pager + ":" + tab).getView().findViewById(R.id.ops_gv);
            // Each page fragment is found under the tag android:switcher:<pager id>:<position>,
            // which is how a FragmentPagerAdapter tags its pages. Each page's grid must list at
            // least one layout.
            assertTrue(layouts.getAdapter().getCount() > 0);
            // Clicking the first layout opens that tab's collage with INTENT_TEMPLATE_INDEX set,
            // and the collage must start from that intent.
            layouts.performItemClick(null, 0, 0);
            Intent collage = started(templates, collages[tab]);
            assertTrue(collage.hasExtra("INTENT_TEMPLATE_INDEX"));
            Robolectric.buildActivity(collages[tab], collage).setup();
        }
    }

    @Test
    public void theGalleryListsTheSavedPhotosAndTheViewerDeletesOne() throws IOException {
        File older = savedPhoto("20240101_100000.jpg");
        File newer = savedPhoto("20240101_110000.jpg");
        savedPhoto("notes.txt");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView photos = gallery.findViewById(R.id.gallery_gv);
        // notes.txt is not counted, so the grid holds just the two photos.
        assertEquals(2, photos.getAdapter().getCount());

        // The delete below removes older and keeps newer, so position 1 is older and the grid
        // lists newer first.
        photos.performItemClick(null, 1, 1);
        Intent viewer = started(gallery, PhotoActivity.class);
        assertEquals(1, viewer.getIntExtra("INTENT_POSITION", -1));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, viewer).setup().get();
        photo.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button deletes the file, and idling runs the main-looper
        // work before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(photo.isFinishing());

        // opened on a photo just saved, the gallery shows it at once
        gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("INTENT_FILE", newer)).setup().get();
        viewer = started(gallery, PhotoActivity.class);
        // Only newer is left, so it sits at position 0, and the viewer is told it was opened right
        // after an edit.
        assertEquals(0, viewer.getIntExtra("INTENT_POSITION", -1));
        assertTrue(viewer.getBooleanExtra("INTENT_IS_AFTER_EDIT", false));
    }
}
