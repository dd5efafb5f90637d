/*
 * Receives the reminder alarms, posts a notification for the birthday carried by each one, and
 * re-arms the alarms from the stored list. setAlarms is also called by Birthday.saveBirthdays, so
 * the alarms are rebuilt after each edit: one PendingIntent per list position, each carrying its
 * birthday as JSON, after which any leftover higher positions are cancelled.
 */
package com.weldero.photo.collage.birthdays.recievers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.weldero.photo.collage.birthdays.model.Birthday;
import com.weldero.photo.collage.effect.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Birthday reminders: an alarm per birthday fires this receiver on the birthday's morning with the birthday
 * under Constants.BIRTHDAY_TAG; it posts a notification that opens the birthday hub with the message. After a
 * reminder, and after a reboot, it sets the alarms again for the next birthdays.
 */
public class NotificationBuilderReceiver extends BroadcastReceiver {

    public static final String WAKE_LOCK_TAG = "com.weldero.photo.collage:birthday_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        String birthday = intent.getStringExtra(Constants.BIRTHDAY_TAG);
        // An intent without the extra only re-arms the alarms.
        if (birthday != null) {
            try {
                showNotification(context, Birthday.fromJSON(new JSONObject(birthday)));
            } catch (JSONException e) {
                Utils.printLogException(e);
            }
        }
        // Re-arming after a reminder moves the fired birthday's alarm on to next year, because
        // getNextReminderTime skips a time that has already passed.
        setAlarms(context, Birthday.loadBirthdays(context));
    }

    private void showNotification(Context context, Birthday birthday) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        wakeLock.acquire();

        String message = birthday.getReminderMessage();
        Intent hubIntent = new Intent(context, BirthdayMainActivity.class);
        hubIntent.putExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, true);
        hubIntent.putExtra(Constants.NOTIFICATION_MSG, message);
        // The name's hash is both the notification id and part of the request code, so a second
        // birthday with the same name replaces the first one's notification, while different names
        // keep separate PendingIntents with their own messages.
        int id = birthday.getName().hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(context, Constants.INTENT_FROM_NOTIFICATION + id, hubIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_cake_white_24dp)
                .setContentTitle(context.getString(R.string.birthday_reminder_title))
                .setContentText(message)
                .setTicker(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManagerCompat.from(context).notify(Constants.BIRTHDAY_TAG, id, notificationBuilder.build());
        Utils.trackEvent("BirthdayActivity", "REMINDER");
        // The partial wake lock is held only while the notification is built and posted.
        wakeLock.release();
    }

    //an alarm per birthday, request code = its position; alarms left from deleted birthdays are cancelled
    public static void setAlarms(Context context, List<Birthday> birthdays) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationBuilderReceiver.class);
        for (int i = 0; i < birthdays.size(); i++) {
            try {
                // One Intent is reused and its extra is overwritten for each birthday;
                // FLAG_UPDATE_CURRENT writes the new extra into any existing PendingIntent with
                // that request code, since extras do not make intents differ.
                intent.putExtra(Constants.BIRTHDAY_TAG, birthdays.get(i).toJSON().toString());
            } catch (JSONException e) {
                Utils.printLogException(e);
            }
            alarmManager.set(AlarmManager.RTC_WAKEUP, birthdays.get(i).getNextReminderTime(),
                    PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        PendingIntent stale;
        // FLAG_NO_CREATE returns only an existing PendingIntent, so this walks upward from the
        // list size until the first missing code. Example: when the list shrinks from 5 to 3,
        // codes 3 and 4 are cancelled and the lookup for 5 ends the loop. Cancelling the
        // PendingIntent itself makes later lookups for that code return null.
        for (int i = birthdays.size(); (stale = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_NO_CREATE)) != null; i++) {
            alarmManager.cancel(stale);
            stale.cancel();
        }
    }
}
