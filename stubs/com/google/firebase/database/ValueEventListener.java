// Stand-in for the Firebase SDK interface of the same name (in-memory replacement, written for this project).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
