// Stand-in for the Google Mobile Ads SDK (an ad service): the interstitial format.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Ignores context and request; nothing is fetched.
        deliver(adUnitId, callback, new InterstitialAd());
    }
}
