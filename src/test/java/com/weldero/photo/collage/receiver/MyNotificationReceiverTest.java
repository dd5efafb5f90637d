/*
 * Feeds OneSignal payloads straight into MyNotificationReceiver.onNotificationProcessing and
 * checks what the app shows as a result. A scilent_feature_update payload must post no
 * notification but put a red badge on the Overlay row of the home screen. The badge is checked by
 * drawing the rows into a bitmap and sampling one pixel, and opening that feature must clear it. A
 * category payload must post a notification whose tap opens the home screen. A day_update payload
 * posts one only after the popular-day setting is saved as true, and its intent carries the image
 * URL.
 */
package com.weldero.photo.collage.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.notification.ShowInformationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationReceiverTest {

    /**
     * Opaque ARGB colour the badge must be drawn in. It is compared as an exact int, so the sample
     * point must fall inside the badge and not on an anti-aliased edge.
     */
    private static final int BADGE_RED = 0xFFE53935;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Its Robolectric shadow records each posted notification, which the tests count and inspect.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /* The push service's part: a payload with the given additional data reaches the extender */
    private boolean push(String additionalData) throws Exception {
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.additionalData = new JSONObject(additionalData);
        // Each call sets up a fresh service instance, so nothing carries over between pushes
        // except what the receiver saves or posts.
        return Robolectric.setupService(MyNotificationReceiver.class).onNotificationProcessing(received);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void silentFeatureUpdateShowsNewOnItsHomeButtonUntilOpened() throws Exception {
        push("{\"scilent_feature_update\":\"choose_new_overlay\"}");
        assertEquals(0, shadowOf(notifications).size());

        ActivityController<ChooserActivity> home = Robolectric.buildActivity(ChooserActivity.class).setup().visible();
        View overlay = home.get().findViewById(R.id.btnOverlay);
        // The badge is taken as the second child of the button's parent row, so this depends on
        // that layout order.
        View badge = ((ViewGroup) overlay.getParent()).getChildAt(1);
        // a point of the badge's red, on the Overlay row and at the same place on the PIP row
        int x = badge.getLeft() + 1;
        int y = badge.getTop() + 1;
        // One pixel inside the badge's top-left corner, relative to a row. The same offset on the
        // PIP row must not be red, which shows the badge belongs to the updated feature only.
        View pip = (View) home.get().findViewById(R.id.btnPIP).getParent();
        assertEquals(BADGE_RED, pixel((View) overlay.getParent(), x, y));
        assertNotEquals(BADGE_RED, pixel(pip, x, y));

        overlay.performClick();
        // Pausing and resuming the home screen is what is expected to refresh its badges, as after
        // coming back from the opened feature.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(BADGE_RED, pixel((View) overlay.getParent(), x, y));
    }

    /* The colour at (x, y) of a home-screen row, on the picture of all the rows */
    private static int pixel(View row, int x, int y) {
        // The whole parent of the rows is drawn, so the row's own left and top are added to reach
        // the sample point. createBitmap throws on a zero width or height, so the activity must
        // already be laid out, which setup().visible() does.
        View rows = (View) row.getParent();
        Bitmap picture = Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888);
        rows.draw(new Canvas(picture));
        return picture.getPixel(row.getLeft() + x, row.getTop() + y);
    }

    @Test
    public void categoryPushOpensTheHomeScreen() throws Exception {
        assertTrue(push("{\"title\":\"Hi\",\"message\":\"New frames\",\"category\":\"frames\"}"));

        // The contentIntent is a PendingIntent, and its saved Intent shows which activity a tap on
        // the first posted notification would open.
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ChooserActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dayUpdatePostsOnlyWhenItsSettingIsOn() throws Exception {
        String dayUpdate = "{\"title\":\"Day\",\"day_update\":\"http://127.0.0.1:8765/day.png\",\"category\":\"day\"}";
        assertTrue(push(dayUpdate));
        // With the setting not saved, the push is still reported as handled, yet nothing is
        // posted.
        assertEquals(0, shadowOf(notifications).size());

        // Saving true under the key from resources turns the setting on for the next push.
        Utils.saveValue(app, app.getString(R.string.popular_day_notification_key), true);
        assertTrue(push(dayUpdate));
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ShowInformationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/day.png", opens.getStringExtra("url"));
    }
}
