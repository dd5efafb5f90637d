// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
// E-mail/password accounts are kept in memory for the life of the JVM. Calls complete at once;
// failures come back as failed Tasks whose exception message reads like Firebase's.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String NO_SUCH_USER =
            "There is no user record corresponding to this identifier. The user may have been deleted.";

    private final Map<String, Account> accounts = new HashMap<>(); // keyed by normalized e-mail
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Creates the account and signs the new user in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = normalize(email);
        if (!EMAIL.matcher(key).matches()) {
            return failure("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return failure("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (accounts.containsKey(key)) {
            return failure("The email address is already in use by another account.");
        }
        FirebaseUser user = new FirebaseUser(newUid(), key);
        accounts.put(key, new Account(user, password));
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = accounts.get(normalize(email));
        if (account == null) {
            return failure(NO_SUCH_USER);
        }
        if (!account.password.equals(password)) {
            return failure("The password is invalid or the user does not have a password.");
        }
        return signedIn(account.user);
    }

    /** Succeeds for a registered e-mail (no mail is sent), fails for an unknown one. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(normalize(email))) {
            return failure(NO_SUCH_USER);
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    private static <T> Task<T> failure(String message) {
        // Plain Exception here; the real SDK fails with FirebaseAuthException subclasses that
        // carry an error code.
        return Tasks.forException(new Exception(message));
    }

    /** E-mail addresses are matched without case and surrounding spaces. */
    private static String normalize(String email) {
        // A null e-mail gives a failed Task here; the real SDK throws IllegalArgumentException for
        // a null or empty e-mail.
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARACTERS.charAt(random.nextInt(UID_CHARACTERS.length())));
        }
        return uid.toString();
    }

    private static final class Account {
        final FirebaseUser user;
        final String password;

        Account(FirebaseUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }
}
