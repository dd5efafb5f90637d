/*
 * Checks that an INSTALL_REFERRER broadcast with referrer uid42 ends with uid42 saved under
 * referral_id, read back through Utils.getValue.
 */
package com.weldero.photo.collage.referral;

import android.app.Application;
import android.content.Intent;

import com.weldero.photo.collage.effect.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReferralReceiverTest {

    @Test
    public void installReferrerIsStoredAsReferralId() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "uid42"));
        // Broadcasts are delivered on the main looper, so it must be idled before the value is
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals("uid42", Utils.getValue(app, "referral_id"));
    }
}
