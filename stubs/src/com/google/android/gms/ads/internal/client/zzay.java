// Stand-in for the Google Mobile Ads SDK (an ad service): the holder of the flag reader.
package com.google.android.gms.ads.internal.client;

public final class zzay {
    public static final zzay d = new zzay();
    public final Flags c = new Flags();

    public static final class Flags {
        /** The value of a flag: each flag of this stand-in is its own fixed value. */
        public Object a(Object flag) {
            return flag;
        }
    }
}
