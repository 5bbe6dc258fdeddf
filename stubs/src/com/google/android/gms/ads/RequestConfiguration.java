// Stand-in for the Google Mobile Ads SDK (an ad service): the request configuration.
package com.google.android.gms.ads;

/**
 * Request settings; -1 leaves a tag unspecified (a: child-directed, b: under age of consent).
 */
public class RequestConfiguration {
    /**
     * The real class keeps these behind a builder.
     */
    public int a = -1;
    public int b = -1;
}
