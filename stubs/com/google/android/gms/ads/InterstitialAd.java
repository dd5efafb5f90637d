package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here):
 * a request is accepted, but an ad never loads, so show() is never reached.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here; the real InterstitialAd returns true once loadAd has fetched an ad.
        return false;
    }

    public void show() {
    }
}
