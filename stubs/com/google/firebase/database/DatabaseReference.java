// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    /** A reference below this one; the path may hold several segments, as in "scores/abc". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.childPath(path, pathString));
    }

    /** Replaces the data here with the value (null removes it). Applied at once. */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, ValueMapper.toTree(value)));
        return Tasks.forResult(null);
    }

    /**
     * Multi-path update: each key is a path relative to this reference ("/scores/abc" or
     * "scores/abc") and its value replaces the data at that path. Applied at once, as one write.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Shorter paths go first, so a deeper path in the same update is not wiped out by its parent.
        List<String> keys = new ArrayList<>(update.keySet());
        // Real Firebase rejects an update that holds both a path and one of its ancestors; this
        // stub applies both.
        keys.sort(Comparator.comparingInt(key -> FirebaseDatabase.parsePath(key).size()));
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (String key : keys) {
            writes.put(FirebaseDatabase.childPath(path, key), ValueMapper.toTree(update.get(key)));
        }
        database.write(writes);
        return Tasks.forResult(null);
    }
}
