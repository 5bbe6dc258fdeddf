// Stand-in for the Google Mobile Ads SDK (an ad service): the callback of a shown full-screen ad.
package com.google.android.gms.ads;

/**
 * Lacks the real class's onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
