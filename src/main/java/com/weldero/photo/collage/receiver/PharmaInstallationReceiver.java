/*
 * Broadcast receiver whose onReceive takes the intent's extras bundle and reads the string stored
 * under referrer, with an empty public constructor for the system to instantiate it.
 */
package com.weldero.photo.collage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PharmaInstallationReceiver extends BroadcastReceiver {

    public PharmaInstallationReceiver() {

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle referrerData = intent.getExtras();
        String referrer = referrerData.getString("referrer");
    }
}
