// Stand-in for the Google Mobile Ads SDK (an ad service): a native ad whose texts and icon are
// made from its ad unit id.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Destroys the ad; nothing is held here. */
    public void destroy() {
    }

    /** The body text. */
    public String getBody() {
        return "Sample ad for " + adUnitId;
    }

    /** The call to action. */
    public String getCallToAction() {
        return "Open";
    }

    /** The headline. */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    /** The icon. */
    public Image getIcon() {
        // Never null here, though the real getIcon gives null for an ad without an icon.
        return new Image(0xFF000000 | adUnitId.hashCode());
    }

    public static final class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        /** The drawable of the image. */
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
