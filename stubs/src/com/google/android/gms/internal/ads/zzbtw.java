// Stand-in for the Google Mobile Ads SDK (an ad service): the mediation adapter creator (none
// here).
package com.google.android.gms.internal.ads;

public final class zzbtw {
}
