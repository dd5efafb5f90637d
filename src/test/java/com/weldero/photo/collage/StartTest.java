/*
 * Drives the app's launch under Robolectric with native graphics, so views really draw into
 * bitmaps. The test starts the content server on the stubs data and overwrites the database root
 * with seed.json, which value turns into maps and lists. It then resolves the package's launcher
 * intent, builds that activity live and asserts its features panel is shown. Finally it draws the
 * decor view into a bitmap and saves it as a PNG, leaving a picture of the first screen behind.
 */
package com.weldero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.weldero.photo.collage.grid.CollegeApplication;

import contentserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program's start (the README's start command runs this class): with the content server stand-in up and the
 * database stand-in holding its data (seed.json), the manifest's launcher intent opens the home screen, whose
 * picture is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        // The server is started before any activity is built, so it is already listening when the
        // home screen is created.
        ContentServer.start(new File("stubs/contentserver/data"));
        seed();
        // The cast fails with ClassCastException if the manifest names a different application
        // class than the one Robolectric created.
        CollegeApplication app = (CollegeApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // The launcher entry must resolve to ChooserActivity; a null intent or another component
        // stops the test before any screen is built.
        assertEquals(ChooserActivity.class.getName(), launcher.getComponent().getClassName());

        // After setup() and visible() the window is attached and laid out, which both isShown()
        // and the drawing below depend on.
        Activity home = Robolectric.buildActivity(ChooserActivity.class, launcher).setup().visible().get();
        assertTrue(home.findViewById(R.id.llFeatures).isShown());

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, since FileOutputStream creates no parent folders.
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Loads the database stand-in's data (seed.json) */
    public static void seed() throws Exception {
        // The path is relative to the working directory, like the server's data folder, and the
        // bytes are read whole as UTF-8.
        String seed = new String(Files.readAllBytes(new File("stubs/com/google/firebase/database/seed.json").toPath()), "UTF-8");
        // Setting the root replaces the whole tree, so anything written earlier in the same
        // process is gone.
        FirebaseDatabase.getInstance().getReference().setValue(value(new JSONObject(seed)));
    }

    /* A JSON value as the database takes it: objects as maps, arrays as lists */
    private static Object value(Object json) throws Exception {
        // Recurses depth first: a JSONObject becomes a HashMap of converted values, a JSONArray an
        // ArrayList in index order, and anything else, including JSONObject.NULL, is returned
        // unchanged; {"a":[1,{"b":true}]} becomes a map from a to a list of 1 and a map from b to
        // true.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                // HashMap does not keep the JSON key order.
                map.put(key, value(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(value(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json;
    }
}
