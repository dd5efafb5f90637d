package com.weldero.photo.collage.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /* The push service's part: a payload with the given additional data reaches the extender */
    private boolean push(String additionalData) throws Exception {
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.additionalData = new JSONObject(additionalData);
        return Robolectric.setupService(MyNotificationReceiver.class).onNotificationProcessing(received);
    }

    @Test
    public void silentFeatureUpdateShowsNewOnItsHomeButtonUntilOpened() throws Exception {
        push("{\"scilent_feature_update\":\"choose_new_collage\"}");
        assertEquals(0, shadowOf(notifications).size());

        ChooserActivity home = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        View collage = home.findViewById(R.id.btnCollage);
        View badge = ((ViewGroup) collage.getParent()).getChildAt(1);
        assertTrue(badge.isShown());
        collage.performClick();
        assertFalse(Utils.getBooleanSharePref(app, "choose_new_collage", false));
    }

    @Test
    public void categoryPushOpensTheHomeScreen() throws Exception {
        assertTrue(push("{\"title\":\"Hi\",\"message\":\"New frames\",\"category\":\"frames\"}"));

        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ChooserActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dayUpdatePostsOnlyWhenItsSettingIsOn() throws Exception {
        String dayUpdate = "{\"title\":\"Day\",\"day_update\":\"http://127.0.0.1:8765/day.png\",\"category\":\"day\"}";
        assertTrue(push(dayUpdate));
        assertEquals(0, shadowOf(notifications).size());

        Utils.saveValue(app, app.getString(R.string.popular_day_notification_key), true);
        assertTrue(push(dayUpdate));
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ShowInformationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/day.png", opens.getStringExtra("url"));
    }
}
