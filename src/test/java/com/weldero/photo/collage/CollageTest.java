/*
 * Robolectric tests, with native graphics, of the grid collage screen and the frame download
 * screen. The tests read the editor's shared static WorkSpace fields to check its state: its
 * layers, cell bitmaps, corner radius and sticker layer. The Screens rule opens activities and
 * provides photos and saved pictures, and ContentServer serves the frame lists. The frames test
 * stops that server to reach the offline paths. Its finally block restarts the server, because
 * later tests need it.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.classes.LineDescription;
import com.weldero.photo.collage.classes.StickerImageView;

import contentserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.weldero.photo.collage.Screens.tap;
import static com.weldero.photo.collage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid collage with its photos, stickers and frames, and the frames download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    @Rule
    public final Screens screens = new Screens();

    /* Taps a cell of the collage and answers the photo request it makes with a photo */
    private static void tapCellAndPick(MainActivity collage, float x, float y) throws Exception {
        // The tap lands on the collage's work layer in view coordinates, and an empty cell answers
        // with a picker request.
        tap(WorkSpace.workLayer, x, y);
        ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker result is a file written by Screens.photo, so the cell receives a real
        // decodable image.
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Screens.photo(80, 60))));
    }

    /* The photos the collage's cells show */
    private static Bitmap cell(int num) {
        // Child 2 of the work layer holds one ImageView per cell, in cell order.
        ViewGroup layerImages = (ViewGroup) WorkSpace.workLayer.getChildAt(2);
        return ((BitmapDrawable) ((android.widget.ImageView) layerImages.getChildAt(num)).getDrawable()).getBitmap();
    }

    @Test
    public void collageKeepsItsPhotosThroughGridAndCornersAndSavesInItsSize() throws Exception {
        MainActivity collage = screens.open(MainActivity.class, new Intent());
        collage.findViewById(R.id.tvGrid).performClick();
        ((ViewGroup) collage.findViewById(R.id.llGrids)).getChildAt(1).performClick();
        // Measured before the border panel opens. The saved picture must match these numbers even
        // though that panel later takes height from the screen.
        int width = WorkSpace.workLayer.getWidth();
        int height = WorkSpace.workLayer.getHeight();
        // At a quarter and three quarters of the width, at half height, the two taps fall in the
        // left and right cells of the chosen grid.
        tapCellAndPick(collage, width / 4f, height / 2f);
        tapCellAndPick(collage, width * 3 / 4f, height / 2f);
        Bitmap left = WorkSpace.imageBitmaps[0];
        Bitmap right = WorkSpace.imageBitmaps[1];
        // assertSame checks identity: the cell shows the very bitmap WorkSpace keeps, not a copy.
        assertSame(left, cell(0));
        assertSame(right, cell(1));

        ((ViewGroup) collage.findViewById(R.id.llGrids)).getChildAt(2).performClick();
        collage.findViewById(R.id.tvBorder).performClick();
        // Runs the work that opening the border panel posts, before the corner bar is moved.
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) collage.findViewById(R.id.seekBarCorner)).setProgress(30);
        // The corner bar's progress is used as the radius directly, so 30 gives 30.
        assertEquals(30f, WorkSpace.cornerRadius, 0f);
        // Changing the grid and the corners must keep the same bitmap objects in the same cells.
        assertSame(left, cell(0));
        assertSame(right, cell(1));

        // Save with the border panel open (it took height from the collage on screen): the panel closes, the size is whole
        collage.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        // The saved file is found by its "Collage_" prefix, and its size must equal the work layer
        // measured earlier.
        Bitmap saved = Screens.picture(Screens.saved("Collage_"));
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
    }

    @Test
    public void chosenStickerGoesOnTheStickerLayerAndTheOpacityBarSetsItsAlpha() throws Exception {
        MainActivity collage = screens.open(MainActivity.class, new Intent());
        collage.findViewById(R.id.tvSticker).performClick();
        ViewGroup stickers = (ViewGroup) collage.findViewById(R.id.linearLayoutStickers);
        SeekBar opacity = (SeekBar) collage.findViewById(R.id.seekBarStickerOpacity);

        stickers.getChildAt(3).performClick();
        // The chosen sticker becomes the first child of the sticker layer.
        StickerImageView first = (StickerImageView) WorkSpace.layerStickers.getChildAt(0);
        opacity.setProgress(40);
        // Progress 40 gives alpha 0.4, so the bar's scale is 0 to 100.
        assertEquals(0.4f, first.getMyAlpha(), 0.001f);

        stickers.getChildAt(5).performClick();
        assertEquals(2, WorkSpace.layerStickers.getChildCount());
        // Adding a second sticker resets the bar to its maximum for the new, fully opaque sticker.
        assertEquals(opacity.getMax(), opacity.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first sticker's center selects it again, and the bar must show its stored
        // opacity of 40.
        tap(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertEquals(40, opacity.getProgress());
        assertTrue(first.isActive());
    }

    @Test
    public void gridEightIsCutInThirds() {
        // Two horizontal lines split grid 8 into three rows.
        assertEquals(2, LineDescription.getHLinesForGrid(8).size());
    }

    @Test
    public void framesComeFromFramesTxtOrTheServerAndGoBackToTheCollage() throws Exception {
        // With the server stopped, the lists must come from local data. The finally block below
        // restarts the server even when an assertion fails.
        ContentServer.stop();
        try {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // No active network at all; the previous network is put back right after the screen
            // opens.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ListView noNetwork = (ListView) screens.open(DownloadFrameActivity.class, new Intent()).findViewById(R.id.lstSticker);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // Without a network the list shows two entries.
            assertEquals(2, noNetwork.getAdapter().getCount());

            // With a network but no server, the screen opened from the birthday main screen shows
            // one locally available category.
            DownloadFrameActivity offline = screens.open(DownloadFrameActivity.class, new Intent().putExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, true));
            ListView offlineCategories = (ListView) offline.findViewById(R.id.lstSticker);
            waitFor(() -> offlineCategories.getAdapter() != null);
            assertEquals(1, offlineCategories.getAdapter().getCount());
            ((GridView) offline.findViewById(R.id.gridSticker)).performItemClick(null, 0, 0);
            Intent withFrame = shadowOf(offline).getNextStartedActivity();
            // The local frame is passed on as an asset path, starting a new activity rather than
            // returning a result.
            assertEquals("assets://textures/frames/0.png", withFrame.getStringExtra("fullImagePath"));

            screens.open(MainActivity.class, withFrame);
            View border = WorkSpace.workLayer.getChildAt(3);
            // Child 3 of the work layer shows the frame, and gets a background once the frame has
            // loaded.
            waitFor(() -> border.getBackground() != null);
        } finally {
            // Restarts the server with the test data, so the online part below and later tests
            // have it.
            ContentServer.start(Screens.DATA);
        }

        DownloadFrameActivity frames = screens.open(DownloadFrameActivity.class, new Intent());
        ListView categories = (ListView) frames.findViewById(R.id.lstSticker);
        waitFor(() -> categories.getAdapter() != null);
        // The served list has three categories.
        assertEquals(3, categories.getAdapter().getCount());
        ((GridView) frames.findViewById(R.id.gridSticker)).performItemClick(null, 1, 0);
        assertEquals(MainActivity.RESULT_FRAME, shadowOf(frames).getResultCode());
        // Without the birthday extra, a picked frame returns RESULT_FRAME with its full-size URL
        // on the local test server.
        assertEquals("http://127.0.0.1:8765/frame/full/Birthday/2.png", shadowOf(frames).getResultIntent().getStringExtra("fullImagePath"));
    }
}
