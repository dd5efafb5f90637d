/*
 * Checks that BirthdayGifListActivity lists the GIF addresses stored under BirthdayGif and shows
 * the first one. It also checks that the row's save button writes a file whose bytes equal the
 * served GIF. The database root is cleared, then two addresses on the local content server are
 * written, and the toast text carries the saved file's path.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.Screens;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BirthdayGifListActivityTest {

    @Test
    public void seededGifsAreListedShownAndSavedFromTheServer() throws Exception {
        ContentServer.start(Screens.DATA);
        String server = "http://127.0.0.1:" + ContentServer.PORT;
        // Clearing the root drops data that other tests left in the same database, so the list
        // sees only these two entries.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.getInstance().getReference().child("BirthdayGif")
                .setValue(Arrays.asList(server + "/gifs/birthday1.gif", server + "/gifs/birthday2.gif"));

        BirthdayGifListActivity activity = Robolectric.buildActivity(BirthdayGifListActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvBirthdyGif);
        // One row per stored address, in list order.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(((ImageView) first.itemView.findViewById(R.id.gifView)).getDrawable());

        first.itemView.findViewById(R.id.ivGifSave).performClick();
        // Saving finishes asynchronously; waitFor runs the looper until a toast appears, and fails
        // after its tries run out.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.startsWith("Gif is saved at "));
        // The path is whatever follows the fixed prefix, so any change to the message wording
        // breaks this parse.
        File saved = new File(message.substring("Gif is saved at ".length()));
        assertArrayEquals(Files.readAllBytes(new File(Screens.DATA, "gifs/birthday1.gif").toPath()), Files.readAllBytes(saved.toPath()));
    }
}
