package com.onesignal;

/**
 * Stand-in for OneSignal's received-notification result (a push service, not rebuilt here).
 */
public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
