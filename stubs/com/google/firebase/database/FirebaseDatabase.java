// Stand-in for the Firebase Realtime Database client, which no registry here serves: a small working
// replacement that keeps one tree of values in memory for the whole process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    final List<DatabaseReference> listened = new ArrayList<>();
    private boolean persistenceEnabled;
    private long lastPushId;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Only records the flag; nothing is written to disk, so the data ends with the process.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    String nextPushId() {
        return String.format("-%019d", ++lastPushId);
    }
}
