// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
// The whole database is one JSON-like tree kept in memory for the life of the JVM.
// Writing null to the root reference clears it: getInstance().getReference().setValue(null).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // Root of the tree: null when empty, else a Map<String, Object> whose values are nested maps
    // or leaves (String, Long, Double, Boolean). Nodes are never changed once stored: a write
    // copies the maps along its path, so snapshots can share nodes safely.
    private Object root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // Works without FirebaseApp here; the real getInstance throws IllegalStateException when
        // no default FirebaseApp is initialized.
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** The node stored at path, or null when there is none. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Replaces the node at each path (in the map's order) with the given tree node; null removes it. */
    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> entry : writes.entrySet()) {
            root = replace(root, entry.getKey(), 0, entry.getValue());
        }
    }

    /** Splits "a/b/c" into its segments, ignoring empty ones, and checks each is a valid key. */
    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                ValueMapper.checkKey(segment);
                segments.add(segment);
            }
        }
        return segments;
    }

    static List<String> childPath(List<String> base, String relative) {
        List<String> result = new ArrayList<>(base);
        result.addAll(parsePath(relative));
        return Collections.unmodifiableList(result);
    }

    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> copy = ValueMapper.newNode();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) node;
            copy.putAll(map);
        }
        String key = path.get(depth);
        Object child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
