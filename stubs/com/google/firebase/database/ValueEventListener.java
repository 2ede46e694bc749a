// Stand-in for the Firebase Realtime Database client: told of the value at a path and of every change under it.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
