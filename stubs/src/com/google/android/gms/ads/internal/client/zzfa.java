// Stand-in for the Google Mobile Ads SDK (an ad service): the parcel of a request configuration.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

public final class zzfa {
    public final int a;
    public final int b;

    public zzfa(RequestConfiguration configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
