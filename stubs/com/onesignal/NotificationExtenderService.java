package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for OneSignal's notification extender (a push service, not rebuilt here).
 * The push service's part is played by whoever calls onNotificationProcessing with a received result;
 * true means the app handled the notification itself.
 */
public abstract class NotificationExtenderService extends Service {

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
