package com.crashlytics.android;

/**
 * Stand-in for Crashlytics (a crash-reporting service, not rebuilt here): the user details are dropped.
 */
public class Crashlytics {

    /**
     * Does nothing here; the real Crashlytics keeps the identifier and attaches it to crash
     * reports.
     */
    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserName(String name) {
    }
}
