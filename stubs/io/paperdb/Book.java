/*
 * Stores each value Java-serialized in a file named by its key, unlike PaperDB, which uses Kryo.
 */
package io.paperdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for PaperDB's book (see Paper): values are Serializable objects, one file per key.
 */
public class Book {

    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        File file = new File(folder, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Can't read " + key, e);
        }
    }

    public <T> Book write(String key, T value) {
        folder.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + key, e);
        }
        return this;
    }
}
