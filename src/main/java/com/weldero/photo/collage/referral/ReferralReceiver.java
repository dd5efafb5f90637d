/*
 * Stores the install referrer string delivered by a broadcast under the preference key referral_id
 * and reports it as an analytics event.
 */
package com.weldero.photo.collage.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldero.photo.collage.effect.utils.Utils;

public class ReferralReceiver extends BroadcastReceiver {
	private static final String TAG = "ReferralReceiver";
	/**
	 * Query keys meant for getData when picking single fields out of a referrer string.
	 */
	public static final String KEY_UTM_SOURCE = "utm_source";
	public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
	public static final String KEY_UTM_CONTENT = "utm_content";

	@Override
	public void onReceive(Context context, Intent intent) {
		Utils.printLog(TAG, "onReceive: BroadCastReceviced");
		try {
			String referrer = intent.getStringExtra("referrer");
			// Null or empty referrers skip both the save and the event, so nothing is written for
			// them.
			if (referrer != null && !referrer.equals("")) {
				Utils.saveValue(context, "referral_id", referrer);
				Utils.trackEvent(ReferralReceiver.TAG, referrer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the part between the first = and any next = in the first entry containing key, or an
	 * empty string when none contains it. For example, entry utm_source=google with key utm_source
	 * gives google.
	 */
	private String getData(String key, String data[]) {
		for (String value : data) {
			if (value.contains(key)) {
				return value.split("=")[1];
			}
		}
		return "";
	}
}
