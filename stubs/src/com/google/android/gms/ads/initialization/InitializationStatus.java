// Stand-in for the Google Mobile Ads SDK (an ad service): the initialisation status (no
// mediation adapters to report here).
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real getAdapterStatusMap.
 */
public final class InitializationStatus {
}
