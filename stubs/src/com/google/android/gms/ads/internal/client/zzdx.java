// Stand-in for the Google Mobile Ads SDK (an ad service): runs the client's initialisation on
// the executor it is given.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class zzdx implements Runnable {
    private final zzee client;
    private final Context context;

    public zzdx(zzee client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
        client.d(context, null);
    }
}
