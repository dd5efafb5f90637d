// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
// The in-memory database never cancels a listener, so nothing creates one of these yet.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
