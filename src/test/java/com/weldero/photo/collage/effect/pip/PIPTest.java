/*
 * Exercises the picture-in-picture frame flow against a local content server that serves files
 * from a data folder. The category picker loads the frame list, shows one tab per category and
 * returns the chosen frame's original and thumbnail URLs, and it records the pick in the recently
 * used list kept with Paper. The PIP activity opens that picker for a result, puts the photo into
 * the returned frame, then saves and shares the picture. Native graphics mode gives bitmaps real
 * pixels, and waitFor pumps the main looper because network and image loading answer from other
 * threads.
 */
package com.weldero.photo.collage.effect.pip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.pip.model.PIPSubCategory;
import com.weldero.photo.collage.effect.utils.Utils;

import contentserver.ContentServer;
import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPTest {

    /**
     * The folder the server serves; tests also read it directly to compare against what the app
     * shows.
     */
    private static final File DATA = new File("stubs/contentserver/data");
    /**
     * Base URL of the served frames; the expected extras and disk-cache keys are built from it.
     */
    private static final String FRAMES = "http://127.0.0.1:8765/pip/";

    @Before
    public void setUp() throws Exception {
        // Restarts serving and empties both image-loader caches, so every test downloads its
        // frames anew and the cache checks reflect only this test.
        ContentServer.start(DATA);
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /* Runs the main looper until done holds (Volley and the image loader answer from their threads) */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper pass, roughly five seconds, before the
        // final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static CategoryPIPImagesActivity openPicker(Intent intent) throws InterruptedException {
        final CategoryPIPImagesActivity picker = Robolectric.buildActivity(CategoryPIPImagesActivity.class, intent)
                .setup().visible().get();
        final ViewPager pager = (ViewPager) picker.findViewById(R.id.pager);
        // Stops once the pager has an adapter (list loaded) or a toast appeared (load failed), so
        // the failure path returns as well.
        waitFor(() -> pager.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return picker;
    }

    private static void assertTabs(CategoryPIPImagesActivity picker, String... names) {
        // The first child of the tab strip holds one view per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(names.length, tabs.getChildCount());
        for (int i = 0; i < names.length; i++) {
            // Compared ignoring case, so the check does not depend on how the tab text is cased.
            assertTrue(names[i].equalsIgnoreCase(((TextView) tabs.getChildAt(i)).getText().toString()));
        }
    }

    /* Clicks the first frame of the first tab and waits for the picker's result */
    private static ShadowActivity pickFirstFrame(final CategoryPIPImagesActivity picker) throws InterruptedException {
        // A FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so
        // position 0 finds the first tab's fragment.
        Fragment firstTab = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        final GridView grid = (GridView) firstTab.getView().findViewById(R.id.gridview);
        // The grid fills asynchronously once its thumbnails load.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        // The picker finishes itself once the pick is done, so waiting for that also covers the
        // download.
        waitFor(picker::isFinishing);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow;
    }

    @Test
    public void pickerShowsTheServedCategoriesAndReturnsAFrameRecordedAsRecentlyUsed() throws Exception {
        ArrayList<PIPSubCategory> used = new ArrayList<>(Arrays.asList(
                new PIPSubCategory("s", "t", "b"), new PIPSubCategory("s", "t", "a")));
        // Two older entries, b then a, are in the recently used list before the pick.
        Paper.book().write(Utils.MyPaper.USED_PIP_IMAGES, used);

        CategoryPIPImagesActivity picker = openPicker(new Intent());
        assertTabs(picker, "Love", "Nature");

        Intent result = pickFirstFrame(picker).getResultIntent();
        assertEquals(FRAMES + "original/1.png", result.getStringExtra("original_url"));
        assertEquals(FRAMES + "thumb/1.png", result.getStringExtra("thumb_url"));
        // Both images are in the disk cache, so the picker has downloaded them before returning.
        assertTrue(ImageLoader.getInstance().getDiskCache().get(FRAMES + "original/1.png").exists());
        assertTrue(ImageLoader.getInstance().getDiskCache().get(FRAMES + "thumb/1.png").exists());

        // newest first
        ArrayList<PIPSubCategory> nowUsed = Paper.book().read(Utils.MyPaper.USED_PIP_IMAGES);
        // The pick is put in front and the older entries keep their order, so three entries
        // remain.
        assertEquals(3, nowUsed.size());
        assertEquals(FRAMES + "original/1.png", nowUsed.get(0).getOrigURL());
        assertEquals("b", nowUsed.get(1).getOrigURL());
        assertEquals("a", nowUsed.get(2).getOrigURL());
    }

    @Test
    public void serverDownShowsTheLastListElseSaysSo() throws Exception {
        // Read while the server still runs, to be stored later as the last known list.
        String list = new String(Files.readAllBytes(new File(DATA, "pip/pip.json").toPath()), "UTF-8");
        ContentServer.stop();
        try {
            CategoryPIPImagesActivity picker = openPicker(new Intent());
            // With the server stopped and no stored list, the picker shows this toast and never
            // sets a pager adapter.
            assertEquals("Something goes wrong, Please try again", ShadowToast.getTextOfLatestToast());
            assertNull(((ViewPager) picker.findViewById(R.id.pager)).getAdapter());

            // Stored under new_pip_found, the list lets the next picker build its tabs without the
            // server.
            Utils.saveValue(RuntimeEnvironment.getApplication(), "new_pip_found", list);
            assertTabs(openPicker(new Intent()), "Love", "Nature");
        } finally {
            // In finally, so later tests find the server running even when an assertion fails.
            ContentServer.start(DATA);
        }
    }

    @Test
    public void photoIsPutInTheChosenFrameThenSavedAndShared() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A solid red 40 by 20 photo, saved as JPEG, is the picture put into the frame.
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class,
                new Intent().putExtra(Utils.PIP_IMAGE_PATH, photo.getPath())).setup().get();
        // Creating the PIP activity starts the picker for a result at once.
        ShadowActivity.IntentForResult toPicker = shadowOf(pip).getNextStartedActivityForResult();
        assertEquals(CategoryPIPImagesActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        ShadowActivity picked = pickFirstFrame(openPicker(toPicker.intent));
        // Hands the picker's result back to the PIP activity as the platform would.
        shadowOf(pip).receiveResult(toPicker.intent, picked.getResultCode(), picked.getResultIntent());
        // Not finishing shows the activity accepted the frame instead of giving up.
        assertFalse(pip.isFinishing());

        // Sharing saves the picture and starts a chooser whose send intent holds the saved file in
        // EXTRA_STREAM.
        pip.findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(pip).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File saved = new File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // the served 16x16 frame: a coloured border around an 8x8 window that shows the photo
        assertEquals(16, picture.getWidth());
        int frame = BitmapFactory.decodeFile(new File(DATA, "pip/original/1.png").getPath()).getPixel(1, 1);
        // Pixel (1, 1) lies in the border; a summed channel difference under 30 allows small drift
        // from decoding and saving.
        int border = picture.getPixel(1, 1);
        assertTrue(Math.abs(Color.red(border) - Color.red(frame)) + Math.abs(Color.green(border) - Color.green(frame))
                + Math.abs(Color.blue(border) - Color.blue(frame)) < 30);
        // Pixel (8, 8) lies inside the window, so it must show the red photo: high red, low green.
        int window = picture.getPixel(8, 8);
        assertTrue(Color.red(window) > 200 && Color.green(window) < 60);
    }
}
