// Stand-in for the Google Mobile Ads SDK (an ad service): the same as zzdx, for the second
// executor.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzdy extends zzdx {
    public zzdy(zzee client, Context context) {
        super(client, context);
    }
}
