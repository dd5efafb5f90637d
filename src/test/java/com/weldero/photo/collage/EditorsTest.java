/*
 * Robolectric tests, with native graphics, of the blender, overlay and name-on-cake editors, of
 * the text tool, and of how the home screen starts these editors. The editors load their image
 * lists from ContentServer. pickServedImage waits for such a list and clicks an item. Saved
 * pictures are found through Screens by file-name prefix, and stickers and text are read from the
 * static WorkSpace fields. One test stops the server to check that lists come from the cached
 * copy, and restarts it in a finally block.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.weldero.photo.collage.birthdays.activities.NameOnCakeActivity;
import com.weldero.photo.collage.blendereffect.BlenderMainActivity;
import com.weldero.photo.collage.blendereffect.OverlayMainActivity;
import com.weldero.photo.collage.classes.StickerImageView;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import contentserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.weldero.photo.collage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blender, overlay and name-on-cake editors with the served lists, the text tool, and their start from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    @Rule
    public final Screens screens = new Screens();

    /* Clicks the first image of the list the editor shows once the served list has arrived */
    private static void pickServedImage(Activity editor, int position) throws Exception {
        // Clicks the item at the given position, which is not always the first, in the editor's
        // horizontal image list.
        RecyclerView images = (RecyclerView) editor.findViewById(R.id.hlvSubCustomList);
        // The list fills only after the served response arrives, so the test waits until the
        // position exists as a child.
        waitFor(() -> images.getChildCount() > position);
        images.getChildAt(position).performClick();
    }

    @Test
    public void blenderShowsThePhotoBlendsItAndSavesItOnAServedBackground() throws Exception {
        File photo = Screens.photo(60, 40);
        // The photo path arrives as a plain path in Utils.BLENDER_IMAGE_PATH, and the editor must
        // show it at once.
        BlenderMainActivity blender = screens.open(BlenderMainActivity.class, new Intent().putExtra(Utils.BLENDER_IMAGE_PATH, photo.getPath()));
        assertNotNull(((ImageView) blender.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable());

        ImageView background = (ImageView) blender.findViewById(R.id.ivBackGround);
        Drawable defaultBackground = background.getDrawable();
        blender.findViewById(R.id.tvBG).performClick();
        pickServedImage(blender, 0);
        // Compared by identity with the starting drawable, to detect that the served background
        // replaced it.
        waitFor(() -> background.getDrawable() != defaultBackground);

        // Closes the background panel before the blender panel is opened.
        blender.findViewById(R.id.tvSave).performClick();

        blender.findViewById(R.id.tvBlender).performClick();
        ((SeekBar) blender.findViewById(R.id.seekBarForBorder)).setProgress(10);
        blender.findViewById(R.id.tvSave).performClick();
        blender.findViewById(R.id.tvEffect).performClick();
        SeekBar opacity = (SeekBar) blender.findViewById(R.id.seekBarForVisibility);
        opacity.setProgress(100);
        blender.onBackPressed();
        // After back, the bar reads 230 again, so the change to 100 is not kept.
        assertEquals(230, opacity.getProgress());

        blender.findViewById(R.id.tvSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        // Saving writes the file in the background, so the test waits until a "Frame_" file exists
        // and can be decoded.
        waitFor(() -> Screens.saved("Frame_") != null && Screens.picture(Screens.saved("Frame_")) != null);
        // The saved picture has the width of the edit view.
        assertEquals(blender.findViewById(R.id.rlMainEditView).getWidth(), Screens.picture(Screens.saved("Frame_")).getWidth());
    }

    @Test
    public void overlayAppliesAServedOverlayAndItsOpacityAndReturnsTheEditedPicture() throws Exception {
        File photo = Screens.photo(60, 40);
        OverlayMainActivity overlay = screens.open(OverlayMainActivity.class, new Intent().putExtra(Utils.OVERLAY_IMAGE_PATH, "file://" + photo.getPath()));
        ImageView ivOverlay = (ImageView) overlay.findViewById(R.id.ivOverlay);
        // it opens with its default overlay
        waitFor(() -> ivOverlay.getDrawable() != null);
        // Kept to tell the default overlay apart from the served one picked next.
        Drawable defaultOverlay = ivOverlay.getDrawable();

        overlay.findViewById(R.id.tvOverlay).performClick();
        pickServedImage(overlay, 1);
        waitFor(() -> ivOverlay.getDrawable() != defaultOverlay);
        waitFor(() -> ((ImageView) overlay.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable() != null);

        overlay.findViewById(R.id.tvOpacity).performClick();
        ((SeekBar) overlay.findViewById(R.id.seekBarForOpacity)).setProgress(120);
        // Progress 120 becomes image alpha 120, so the bar maps straight onto the 0 to 255 alpha
        // range.
        assertEquals(120, ivOverlay.getImageAlpha());

        overlay.findViewById(R.id.tvSave).performClick();
        // The save dialog is read after the second tap.
        overlay.findViewById(R.id.tvSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEffect).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(overlay).getNextStartedActivityForResult();
        // The dialog's effect button opens an outside editor for a result, with
        // Utils.AVIARY_REQUEST as the request code.
        assertEquals(Utils.AVIARY_REQUEST, editor.requestCode);
        shadowOf(overlay).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().setData(editor.intent.getData()));
        // The overlay finishes with result code 2989, the code the home screen uses to start it,
        // and passes the edited picture's Uri back.
        assertEquals(2989, shadowOf(overlay).getResultCode());
        assertEquals(editor.intent.getData(), shadowOf(overlay).getResultIntent().getData());
    }

    @Test
    public void offlineTheListsComeFromTheCachedCopy() throws Exception {
        // An online visit first, so the overlay list response is stored as the cached copy.
        OverlayMainActivity online = screens.open(OverlayMainActivity.class, new Intent());
        online.findViewById(R.id.tvOverlay).performClick();
        pickServedImage(online, 0);

        ContentServer.stop();
        try {
            OverlayMainActivity offline = screens.open(OverlayMainActivity.class, new Intent());
            offline.findViewById(R.id.tvOverlay).performClick();
            RecyclerView categories = (RecyclerView) offline.findViewById(R.id.hlvCustomList);
            waitFor(() -> categories.getAdapter() != null);
            // With the server down, the two categories come from that cached copy.
            assertEquals(2, categories.getAdapter().getItemCount());
        } finally {
            // Restarted even after a failure, for the tests that follow.
            ContentServer.start(Screens.DATA);
        }
    }

    @Test
    public void textToolOkPutsTheTypedTextOnThePicture() throws Exception {
        BlenderMainActivity blender = screens.open(BlenderMainActivity.class, new Intent());
        blender.findViewById(R.id.tvText).performClick();
        ((EditText) blender.findViewById(R.id.edittextText)).setText("Hello");
        blender.findViewById(R.id.imageButtonTextFont).performClick();
        // The font buttons appear only once the font panel has opened.
        waitFor(() -> blender.findViewById(R.id.buttonFont2) != null);
        blender.findViewById(R.id.buttonFont2).performClick();
        ((SeekBar) blender.findViewById(R.id.seekBarTextColor)).setProgress(7);

        blender.findViewById(R.id.tvSave).performClick();

        // Saving the text puts it on the sticker layer as a StickerImageView.
        StickerImageView sticker = (StickerImageView) WorkSpace.layerStickers.getChildAt(0);
        assertEquals("Hello", sticker.getText());
        assertEquals(2, sticker.getFontNum());
        // Color bar progress 7 selects WorkSpace.selColors[7].
        assertEquals(WorkSpace.selColors[7], sticker.getTextColor());
        assertTrue(blender.findViewById(R.id.flTextView).isShown());
        // After the save, no view is left selected.
        assertEquals(null, WorkSpace.currentView);
    }

    @Test
    public void nameOnCakeWritesTheNameOnAServedCakeAndSharesIt() throws Exception {
        NameOnCakeActivity cake = screens.open(NameOnCakeActivity.class, new Intent());
        ImageView cakeView = (ImageView) cake.findViewById(R.id.ivSelectedFromGalleryOrCamera);
        // it opens with its default cake
        waitFor(() -> cakeView.getDrawable() != null);
        Drawable defaultCake = cakeView.getDrawable();
        cake.findViewById(R.id.tvBG).performClick();
        // Picks the first served cake background.
        pickServedImage(cake, 0);
        waitFor(() -> cakeView.getDrawable() != defaultCake);

        cake.findViewById(R.id.tvText).performClick();
        ((EditText) cake.findViewById(R.id.edittextText)).setText("Anna");
        cake.findViewById(R.id.tvSave).performClick();
        // The typed name becomes the text of the first sticker.
        assertEquals("Anna", ((StickerImageView) WorkSpace.layerStickers.getChildAt(0)).getText());

        cake.findViewById(R.id.tvSave).performClick();
        // The second save opens the dialog, and its share button is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShare).performClick();
        waitFor(() -> shadowOf(cake).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(cake).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser whose inner intent streams the saved "Cake_" file.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Screens.saved("Cake_").getPath(), stream.getPath());
    }

    @Test
    public void servedStickerGoesOnThePictureAndItsDeleteControlTakesItOff() throws Exception {
        NameOnCakeActivity cake = screens.open(NameOnCakeActivity.class, new Intent());
        ViewGroup picture = (ViewGroup) cake.findViewById(R.id.rlMainEditView);
        // The child count before adding, so the new sticker is the child at this index.
        int views = picture.getChildCount();
        cake.findViewById(R.id.tvSticker).performClick();
        pickServedImage(cake, 0);
        waitFor(() -> picture.getChildCount() == views + 1);
        View sticker = picture.getChildAt(views);
        // The served sticker is the blendereffect StickerImageView, not the classes one used for
        // text.
        assertTrue(sticker instanceof com.weldero.photo.collage.blendereffect.StickerImageView);

        // A tap at (2, 2), in the sticker's top-left corner, hits its delete control, which takes
        // the sticker off the picture.
        Screens.tap(sticker, 2, 2);
        assertEquals(views, picture.getChildCount());
    }

    @Test
    public void homeScreenOpensSharedAndPickedPhotosInTheirEditors() throws Exception {
        // The BLENDER_BG extra alone makes the home screen start the blender during setup.
        ChooserActivity shared = screens.open(ChooserActivity.class, new Intent().putExtra(CollegeApplication.BLENDER_BG, "file:///sdcard/a.jpg"));
        ShadowActivity.IntentForResult blender = shadowOf(shared).getNextStartedActivityForResult();
        assertEquals(BlenderMainActivity.class.getName(), blender.intent.getComponent().getClassName());
        assertEquals("file:///sdcard/a.jpg", blender.intent.getStringExtra(Utils.BLENDER_IMAGE_PATH));
        // The blender is started with request code 2809.
        assertEquals(2809, blender.requestCode);

        File photo = Screens.photo(60, 40);
        ChooserActivity home = screens.open(ChooserActivity.class, new Intent());
        home.findViewById(R.id.btnOverlay).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The overlay button picks a photo first, and its file Uri arrives at the overlay editor
        // as a plain path.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult overlay = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(OverlayMainActivity.class.getName(), overlay.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), overlay.intent.getStringExtra(Utils.OVERLAY_IMAGE_PATH));
        // The overlay is started with request code 2989, the same result code it finishes with.
        assertEquals(2989, overlay.requestCode);
    }
}
