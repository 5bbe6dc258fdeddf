// Stand-in for the Google Mobile Ads SDK (an ad service): the base this stand-in gives its two
// full-screen formats (app-open and interstitial); nothing is drawn.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Tells "showed" at once, then posts "dismissed" (the user closing the ad). An ad shows once;
     * a second show fails.
     */
    public void show(Activity activity) {
        FullScreenContentCallback c = callback;
        // With no callback nothing happens at all; the real SDK still shows the ad whether or not
        // a callback is set.
        if (c == null) return;
        if (shown) {
            c.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown"));
            return;
        }
        shown = true;
        c.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(c::onAdDismissedFullScreenContent);
    }

    /** Answers a load on the main looper: the ad, or an error for a blank ad unit id. */
    protected static <T extends FullScreenAd> void deliver(String adUnitId, AdLoadCallback<T> callback,
            T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.check(adUnitId);
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(ad);
        });
    }
}
