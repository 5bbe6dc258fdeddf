// Stand-in for the Google Mobile Ads SDK (an ad service): the switches for the background
// initialisation, both off here.
package com.google.android.gms.internal.ads;

public final class zzbjm {
    public static final zzbjm a = new zzbjm();
    public static final zzbjm b = new zzbjm();

    public Object e() {
        return Boolean.FALSE;
    }
}
