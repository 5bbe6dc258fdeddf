// Stand-in for the Google Mobile Ads SDK (an ad service): the listener of an ad's events.
package com.google.android.gms.ads;

/**
 * Has no onAdOpened or onAdImpression, which the SDK's AdListener also declares as empty
 * callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
