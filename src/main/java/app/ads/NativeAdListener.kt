/*
 * Ad listener that shows the given native ad view once its ad loads; load failures, clicks and
 * closes do nothing.
 */
package app.ads

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.rallato.faster.ads.SampleNativeAdGG

class NativeAdListener(val nativeAd: SampleNativeAdGG) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {
    }

    override fun onAdLoaded() {
        nativeAd.visibility = View.VISIBLE
    }

}
