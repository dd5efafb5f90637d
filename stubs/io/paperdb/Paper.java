package io.paperdb;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PaperDB, which no registry serves: a small working key-value store
 * that keeps each value as a serialized file under the app's files dir.
 */
public class Paper {

    private static File folder;

    public static void init(Context context) {
        folder = new File(context.getFilesDir(), "io.paperdb");
    }

    public static Book book() {
        if (folder == null) {
            throw new IllegalStateException("Paper.init(context) was not called");
        }
        return new Book(folder);
    }
}
