// Stand-in for the Google Mobile Ads SDK (an ad service): the SDK's logging.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcfi {
    private static final String TAG = "Ads";

    /** Logs a failed initialisation step by its number. */
    public static void g(int step) {
        Log.w(TAG, "Initialization step " + step + " failed");
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }
}
