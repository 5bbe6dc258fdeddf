// Stand-in for the Google Mobile Ads SDK (an ad service): the SDK's client singleton that
// MyApp's initialisation drives.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import initialization.InitCallback;

public final class zzee {
    private static zzee instance;

    /** Listeners waiting for the initialisation to complete. */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    /** The lock guarding a, d and e. */
    public final Object b = new Object();
    /** The settings manager; made by e(context). */
    public zzco c;
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;
    public RequestConfiguration f = new RequestConfiguration();

    public static synchronized zzee c() {
        if (instance == null) instance = new zzee();
        return instance;
    }

    /** The initialisation status. */
    public InitializationStatus b() {
        return new InitializationStatus();
    }

    /** Makes the settings manager if there is none yet. */
    public void e(Context context) {
        if (c == null) c = new zzco();
    }

    /**
     * The initialisation: it completes by a post on the main looper, which runs the callback
     * registered through c.w1 (the listener is already queued by the caller).
     */
    public void d(Context context, OnInitializationCompleteListener listener) {
        e(context);
        InitCallback callback = c.callback != null ? c.callback : new InitCallback(this);
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
