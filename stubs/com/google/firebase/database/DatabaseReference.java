// Stand-in for the Firebase Realtime Database client: a reference to one path of the in-memory tree
// that FirebaseDatabase keeps.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference push() {
        // Keys come from a plain counter, not Firebase's time-based push ids.
        return new DatabaseReference(database, path + "/" + database.nextPushId());
    }

    /** Stores the value as given at this path; null removes it. Listeners on and under it are told. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new TreeMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
        // Listeners run at once on the calling thread, before setValue returns, whereas Firebase
        // delivers them later on the main thread.
        for (DatabaseReference reference : new ArrayList<>(database.listened)) {
            if ((path + "/").startsWith(reference.path + "/") || (reference.path + "/").startsWith(path + "/")) {
                reference.notifyListeners();
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        if (!database.listened.contains(this)) {
            database.listened.add(this);
        }
        // The first value arrives before this returns, not asynchronously as in Firebase.
        listener.onDataChange(snapshot());
        return listener;
    }

    private void notifyListeners() {
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            listener.onDataChange(snapshot());
        }
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object value = database.root;
        for (String key : path.split("/")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return new DataSnapshot(value);
    }
}
