/*
 * Handles OneSignal push payloads before the library shows anything. onNotificationProcessing
 * reads the additionalData object and picks one branch by which update field is non-empty; that
 * branch sets a stored feature flag, drops the push, or builds a notification of its own. Branches
 * that show a notification first set the mNotificationIntent field, which generateNotification
 * wraps in a PendingIntent, falling back to ChooserActivity when the field is still null. Opt-in
 * switches in shared preferences and countryCheck gate each typed update, and returning true tells
 * OneSignal not to display its default notification.
 */
package com.weldero.photo.collage.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.recievers.NotificationBuilderReceiver;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.gif.GifActivity;
import com.weldero.photo.collage.notification.ShowInformationActivity;
import com.weldero.photo.collage.quotes.MessagesActivity;

import org.json.JSONObject;

public class MyNotificationReceiver extends NotificationExtenderService {

    private static final String TAG = "MyNotificationReceiver";
    /**
     * Used both as the PendingIntent request code and as the notification id, so each new
     * notification and its tap intent replace the previous one.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Target screen for the next notification. The update branches set it before
     * generateNotification reads it, and it lives on the service instance rather than being passed
     * as an argument.
     */
    Intent mNotificationIntent = null;

    /**
     * Returns true when the push is handled here, whether shown by generateNotification or
     * suppressed, and false to let OneSignal show it normally. Any exception ends in false,
     * including the one getJSONObject throws when additionalData is absent.
     */
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        try {
            Utils.trackEvent("ONE_SIGNAL_NOTIFICATION", "RECEIVE");
            JSONObject payload = receivedResult.payload.toJSONObject();
            if (payload != null) {
                JSONObject jsonOb = payload.getJSONObject("additionalData");
                if (jsonOb != null) {
                    // optString yields an empty string for absent keys, so the emptiness checks
                    // below are what decide which branch runs.
                    String title = jsonOb.optString("title");
                    String message = jsonOb.optString("message");
                    String uri = jsonOb.optString("url");
                    String activity = jsonOb.optString("activity");
                    String category = jsonOb.optString("category");
                    String country = jsonOb.optString("country");
                    String appUpdate = jsonOb.optString("app_update");
                    String featureUpdate = jsonOb.optString("feature_update");
                    String popPersonUpdate = jsonOb.optString("pop_person_update");
                    String dayUpdate = jsonOb.optString("day_update");
                    String scilentFeatureUpdate = jsonOb.optString("scilent_feature_update");
                    // The branch order sets the priority: a silent feature flag wins over day,
                    // app, popular person and feature updates. The silent branch does not return,
                    // so after storing the flag control reaches the category check at the end and
                    // may still show a notification.
                    if (scilentFeatureUpdate != null && !scilentFeatureUpdate.equalsIgnoreCase("")) {
                        ifAnyNewComes(scilentFeatureUpdate);
                    } else if (dayUpdate != null && !dayUpdate.equalsIgnoreCase("")) {
                        // This branch returns true even when the user setting is off or the
                        // country does not match, which suppresses the push entirely; the app and
                        // popular person branches below do the same.
                        boolean dayUpdateEnable = Utils.getBooleanSharePref(MyNotificationReceiver.this, getString(R.string.popular_day_notification_key), false);
                        if (dayUpdateEnable && countryCheck(country)) {
                            mNotificationIntent = new Intent(getApplicationContext(), ShowInformationActivity.class);
                            mNotificationIntent.putExtra("url", dayUpdate);
                            if (activity != null && !activity.equals("")) {
                                mNotificationIntent.putExtra("activity", activity);
                            }
                            generateNotification(title, message, uri, "DAY_UPDATE");
                            return true;
                        } else {
                            return true;
                        }
                    } else if (appUpdate != null && !appUpdate.equalsIgnoreCase("")) {
                        boolean isAppUpdateNotificationEnable = Utils.getBooleanSharePref(MyNotificationReceiver.this, getString(R.string.app_update_notification_key), false);
                        if (isAppUpdateNotificationEnable && countryCheck(country)) {
                            // Opens the store listing through a market: URI rather than an
                            // activity of this app.
                            mNotificationIntent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=com.image.effect"));
                            generateNotification(title, message, uri, "App_UPDATE");
                            return true;
                        } else {
                            return true;
                        }
                    } else if (popPersonUpdate != null && !popPersonUpdate.equalsIgnoreCase("")) {
                        boolean isAppUpdateNotificationEnable = Utils.getBooleanSharePref(MyNotificationReceiver.this, getString(R.string.popular_person_bday_notifications_key), false);
                        if (isAppUpdateNotificationEnable && countryCheck(country))
                        {
                            mNotificationIntent = new Intent(getApplicationContext(), ShowInformationActivity.class);
                            mNotificationIntent.putExtra("url", popPersonUpdate);
                            generateNotification(title, message, uri, "POP_PERSON");
                            return true;
                        } else {
                            return true;
                        }

                    } else if (featureUpdate != null && !featureUpdate.equalsIgnoreCase("")) {
                        boolean isAppUpdateNotificationEnable = Utils.getBooleanSharePref(MyNotificationReceiver.this, getString(R.string.new_feature_notification_key), false);
                        if (isAppUpdateNotificationEnable && countryCheck(country))
                        {
                            // Unlike the other typed branches, this one does not return after
                            // setting the intent. It falls through to the category check, so a
                            // notification is built here only when category is non-empty. An
                            // activity other than gif or messages leaves mNotificationIntent as it
                            // was.
                            if (activity != null && !activity.equalsIgnoreCase("")) {

                                if (activity.equalsIgnoreCase("gif")) {
                                    mNotificationIntent = new Intent(getApplicationContext(), GifActivity.class);
                                    if (category != null && !category.equalsIgnoreCase("")) {
                                        mNotificationIntent.putExtra("category", category);
                                    } else {
                                        mNotificationIntent.putExtra("category", "");
                                    }

                                } else if (activity.equalsIgnoreCase("messages")) {
                                    mNotificationIntent = new Intent(getApplicationContext(), MessagesActivity.class);
                                    if (category != null && !category.equalsIgnoreCase("")) {
                                        mNotificationIntent.putExtra("category", category);
                                    } else {
                                        mNotificationIntent.putExtra("category", "");
                                    }

                                }
                            }
                        } else {
                            return true;
                        }

                    } else if (appUpdate != null && !appUpdate.equalsIgnoreCase("")) {
                        boolean isAppUpdateNotificationEnable = Utils.getBooleanSharePref(MyNotificationReceiver.this, getString(R.string.app_update_notification_key), false);
                        return !isAppUpdateNotificationEnable;
                    }

                    // For normal notification
                    if (category != null && !category.equals("")) {
                        generateNotification(title, message, uri, category);
                        return true;
                    } else {
                        return false;
                    }

                }
            return false;
        }
            return false;
        } catch (Exception e) {
            while (true) {
                Utils.printLogException(e);

                try {
                    return false;
                } catch (Exception e2) {
                }
            }
        }

    }

    /**
     * Maps a silent payload value, compared case-insensitively, to a stored true flag under the
     * same choose_new_ key; for example choose_new_gifs sets the choose_new_gifs flag. An
     * unrecognized value stores nothing and returns false.
     */
    private boolean ifAnyNewComes(String title) {
        Utils.trackEvent("ONE_SIGNAL_NOTIFICATION", title);
        boolean result = true;
        if (title.equalsIgnoreCase("choose_new_selfie")) {
            Utils.saveValue(this, "choose_new_selfie", true);
        } else if (title.equalsIgnoreCase("choose_new_pip")) {
            Utils.saveValue(this, "choose_new_pip", true);
        } else if (title.equalsIgnoreCase("choose_new_beauty")) {
            Utils.saveValue(this, "choose_new_beauty", true);
        } else if (title.equalsIgnoreCase("choose_new_collage")) {
            Utils.saveValue(this, "choose_new_collage", true);
        } else if (title.equalsIgnoreCase("choose_new_mirror")) {
            Utils.saveValue(this, "choose_new_mirror", true);
        } else if (title.equalsIgnoreCase("choose_new_blender")) {
            Utils.saveValue(this, "choose_new_blender", true);
        } else if (title.equalsIgnoreCase("choose_new_shape")) {
            Utils.saveValue(this, "choose_new_shape", true);
        } else if (title.equalsIgnoreCase("choose_new_birthday")) {
            Utils.saveValue(this, "choose_new_birthday", true);
        } else if (title.equalsIgnoreCase("choose_new_blender_bg")) {
            Utils.saveValue(this, "choose_new_blender_bg", true);
        } else if (title.equalsIgnoreCase("choose_new_overlay")) {
            Utils.saveValue(this, "choose_new_overlay", true);
        } else if (title.equalsIgnoreCase("choose_new_gifs")) {
            Utils.saveValue(this, "choose_new_gifs", true);
        } else if (title.equalsIgnoreCase("choose_new_msg")) {
            Utils.saveValue(this, "choose_new_msg", true);
        }else{
            result =false;
        }
        return result;

    }

    /**
     * Decides whether a push aimed at countryName applies here. A null name never matches and an
     * empty name matches every device. Otherwise the name is compared case-insensitively with the
     * country saved in preferences or, when none is saved, with the network's ISO country code.
     * For example, country us with no saved choice and a network ISO of US matches.
     */
    private boolean countryCheck(String countryName) {
        boolean matched = true;
        if (countryName != null) {
            if (countryName.equalsIgnoreCase(""))
            {
                return matched;
            }
            String locale = Utils.getSharePref(MyNotificationReceiver.this, getString(R.string.choose_country_key));
            if (locale == null) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String countryCodeValue = tm.getNetworkCountryIso();
                if (countryCodeValue != null && countryCodeValue.equalsIgnoreCase(countryName)) {
                    return matched;
                }
            } else if (locale.equalsIgnoreCase(countryName)) {
                return matched;
            }
        }
        return false;
    }

    /**
     * Builds and posts a big-picture notification with the given title and message, loading the
     * image at uri synchronously. A failed load is caught and leaves the picture null.
     * activityName serves only as the analytics label sent after posting.
     */
    private void generateNotification(String title, String mMessageString, String uri, String activityName) {

        // A partial wake lock keeps the CPU running while the image download and posting happen,
        // and is released at the end.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NotificationBuilderReceiver.WAKE_LOCK_TAG);
        wakeLock.acquire();

        if (mNotificationIntent == null) {
            mNotificationIntent = new Intent(this, ChooserActivity.class);
        }

        // FLAG_UPDATE_CURRENT with the fixed request code makes the PendingIntent carry the extras
        // of the latest mNotificationIntent instead of an older one.
        PendingIntent mContentIntent = PendingIntent.getActivity(this,REQUEST_CODE,mNotificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
        notiStyle.setBigContentTitle(title);
        notiStyle.setSummaryText(mMessageString);
        Bitmap remote_picture = null;

        if (uri != null) {
            try {
                remote_picture = ImageLoader.getInstance().loadImageSync(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        notiStyle.bigPicture(remote_picture);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setTicker(mMessageString)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_cake_white_24dp)
                .setContentTitle(title)
                .setContentText(mMessageString)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setColor(android.graphics.Color.GRAY)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(mContentIntent).setStyle(notiStyle);

        // On Jelly Bean and later this replaces the PRIORITY_MAX set above with priority 1, the
        // high level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setPriority(1);
        }

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
        // build() needs Jelly Bean; older releases use getNotification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mNotificationManager.notify(REQUEST_CODE, notificationBuilder.build());
        }else{
            mNotificationManager.notify(REQUEST_CODE,notificationBuilder.getNotification());
        }
        Utils.trackEvent("ONE_SIGNAL_NOTIFICATION", activityName);
        wakeLock.release();
    }
}
