// Stand-in for the Google Mobile Ads SDK (an ad service): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error of a request with a blank ad unit id, or null when the id is usable. */
    static LoadAdError check(String adUnitId) {
        // Only blank ids fail here; real loads fail in more ways.
        return adUnitId == null || adUnitId.trim().isEmpty()
                ? new LoadAdError(1, "Invalid request: blank ad unit id") : null;
    }
}
