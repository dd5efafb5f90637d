package com.weldero.photo.collage.musicbook;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicBookTest {

    @Test
    public void finishedDownloadIsUnpacked() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File folder = activity.getExternalFilesDir(null);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "book1.zip")))) {
            zip.putNextEntry(new ZipEntry("pages/1.txt"));
            zip.write("page one".getBytes());
        }

        activity.showDownloadingZipDialog("book1.zip");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals("https://www.photo-host.example/api/v16.0/admin/photos/book1.zip", shadowOf(request).getUri().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("page one", new String(Files.readAllBytes(new File(folder, "pages/1.txt").toPath())));
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast());
    }
}
