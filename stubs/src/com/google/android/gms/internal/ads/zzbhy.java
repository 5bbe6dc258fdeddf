// Stand-in for the Google Mobile Ads SDK (an ad service): the SDK's flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbhy {
    /** Initialise on a background thread: off here. */
    public static final Boolean G7 = Boolean.FALSE;

    /** Loads the flags (they are fixed here). */
    public static void c(Context context) {
    }
}
