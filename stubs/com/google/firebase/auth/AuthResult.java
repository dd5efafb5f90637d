// Stand-in for the Firebase SDK interface of the same name (in-memory replacement, written for this project).
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
