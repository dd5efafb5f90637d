package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import contentserver.ContentServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editors' tests' surroundings: the content server up, the screens a test opened closed after it (the editors
 * keep their state in WorkSpace's statics until then), a photo file, waiting for the app's background work.
 */
public class Screens extends ExternalResource {

    public static final File DATA = new File("stubs/contentserver/data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() throws IOException {
        ContentServer.start(DATA);
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy in that order, as a device would, so each screen's teardown
            // runs before the next test.
            controller.pause().stop().destroy();
        }
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // visible() attaches the window, so views get laid out and isShown() can become true.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper while the app's threads (Volley, the image loader, AsyncTasks) work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // About ten seconds at most: 1000 rounds of a 10 ms sleep plus 10 ms of looper time, then
        // the assertion fails if the condition still doesn't hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // The real sleep gives the app's other threads time to run; idling only moves the main
            // looper's clock and runs what is due on it.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tap on the view at (x, y), as a finger gives it */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point, 50 ms after the down, so it is well under the long-press timeout; the idle
        // then runs the posted click and whatever it posts.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A photo file as a gallery hands it on */
    public static File photo(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel stays exactly red; the quality argument is ignored
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture an editor saved under the app's folder, with the given name start, or null */
    public static File saved(String prefix) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Photo Collage").listFiles();
        // listFiles gives null when the folder doesn't exist yet, which counts as no match; the
        // first match in listFiles order wins.
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().startsWith(prefix)) {
                return file;
            }
        }
        return null;
    }

    /** The picture in a file, or null while it can't be read whole */
    public static Bitmap picture(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // decodeByteArray gives null when the bytes don't make a whole picture, e.g. a file
            // still being written.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }
}
