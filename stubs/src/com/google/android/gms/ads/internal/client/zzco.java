// Stand-in for the Google Mobile Ads SDK (an ad service): the settings manager of the client.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbtw;

import initialization.InitCallback;

public final class zzco {
    InitCallback callback;

    /** Registers the callback that completes the initialisation. */
    public void w1(InitCallback callback) {
        this.callback = callback;
    }

    /** Sets the adapter creator (no adapters here). */
    public void a1(zzbtw creator) {
    }

    /** Sets the request configuration (nothing reads it here). */
    public void O1(zzfa configuration) {
    }
}
