/*
 * Drives the music-book screen end to end under Robolectric after StartTest.seed(). It opens
 * ChooserActivity, taps the music-book button and opens MainActivity from the intent that click
 * started, then checks the two titles in list order. Clicking the second row must queue a
 * DownloadManager request for book2.zip on the local ContentServer. The test then plays
 * DownloadManager's part: it fetches that URL into the request's destination and marks the request
 * successful. Finally it expects two pages unpacked into the app's external files folder and a
 * success toast.
 */
package com.weldero.photo.collage.musicbook;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.Screens;
import com.weldero.photo.collage.StartTest;

import contentserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicBookTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void homeListsTheSeededBooksAndADownloadedBookIsUnpacked() throws Exception {
        StartTest.seed();
        // The second argument is the intent to start with. It is null here, and MainActivity is
        // later opened with the intent the home screen itself started, so the screen is reached
        // the way a tap reaches it.
        ChooserActivity home = screens.open(ChooserActivity.class, null);
        home.findViewById(R.id.btnMusicBook).performClick();
        MainActivity activity = screens.open(MainActivity.class, shadowOf(home).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvMusicBooks);
        // Row views exist only once the adapter has bound them, so the test waits for exactly two
        // children before reading titles. Reading earlier could find no rows.
        Screens.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Lullabies", ((TextView) list.getChildAt(0).findViewById(R.id.tvMusicBookTitle)).getText().toString());
        assertEquals("Folk Songs", ((TextView) list.getChildAt(1).findViewById(R.id.tvMusicBookTitle)).getText().toString());

        list.getChildAt(1).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The last queued request is taken as the one this click made.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals("http://127.0.0.1:" + ContentServer.PORT + "/musicbook/book2.zip", shadowOf(request).getUri().toString());
        // Lets work the click posted to the main looper run before the download is completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // DownloadManager's part: the file arrives where the request says, and the download is successful
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            // The fetch is a real URL connection, so the content server must be listening on
            // ContentServer.PORT. Files.copy throws if the destination file already exists.
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Idling after the status change lets whatever reacts to the finished download on the main
        // looper run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        File folder = activity.getExternalFilesDir(null);
        // book2.zip is expected to unpack under a book2 folder of the external files directory,
        // with pages 1.png and 2.png readable as pictures.
        assertNotNull(Screens.picture(new File(folder, "book2/1.png")));
        assertNotNull(Screens.picture(new File(folder, "book2/2.png")));
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast());
    }
}
