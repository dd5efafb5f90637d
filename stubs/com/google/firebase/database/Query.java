// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByPath; // null: children in key order
    private final int limitLast;            // 0: no limit

    Query(FirebaseDatabase database, List<String> path, List<String> orderByPath, int limitLast) {
        this.database = database;
        this.path = path;
        this.orderByPath = orderByPath;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String childPath) {
        // A second orderByChild replaces the first here; real Firebase throws
        // IllegalArgumentException when orderBy is called twice.
        return new Query(database, path, FirebaseDatabase.parsePath(childPath), limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer");
        }
        // A second limitToLast replaces the limit here; real Firebase throws when a limit is
        // already set.
        return new Query(database, path, orderByPath, limit);
    }

    /** Reads the data now and hands it to the listener from the main looper, like Firebase does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = takeSnapshot();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** A snapshot of this query's data at this moment, with children ordered and limited. */
    DataSnapshot takeSnapshot() {
        Object node = database.read(path);
        if (node instanceof Map && (orderByPath != null || limitLast > 0)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> children = (Map<String, Object>) node;
            node = arrange(children);
        }
        return new DataSnapshot(node);
    }

    private Map<String, Object> arrange(Map<String, Object> children) {
        // The entries come in key order; the sort is stable, so ties stay in key order.
        List<Map.Entry<String, Object>> entries = new ArrayList<>(children.entrySet());
        if (orderByPath != null) {
            entries.sort((a, b) -> compareValues(orderValue(a.getValue()), orderValue(b.getValue())));
        }
        if (limitLast > 0 && entries.size() > limitLast) {
            entries = entries.subList(entries.size() - limitLast, entries.size());
        }
        Map<String, Object> arranged = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            arranged.put(entry.getKey(), entry.getValue());
        }
        return arranged;
    }

    private Object orderValue(Object child) {
        Object node = child;
        for (String key : orderByPath) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Missing values first, then booleans, numbers, strings and finally objects. */
    private static int compareValues(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) {
            return byKind;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }
}
