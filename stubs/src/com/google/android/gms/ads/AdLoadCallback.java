// Stand-in for the Google Mobile Ads SDK (an ad service): the load callback of the full-screen
// formats.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
