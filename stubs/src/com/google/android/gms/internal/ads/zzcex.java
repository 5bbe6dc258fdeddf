// Stand-in for the Google Mobile Ads SDK (an ad service): the SDK's background executors
// (idle threads end after a minute).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzcex {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();
}
