/*
 * Loads one full-screen Google ad and shows it at most once. load sets loading and calls request,
 * whose SDK callback ends in onLoaded or onFailed. Both clear loading, but only onLoaded stores
 * the ad and sets loaded before it tells the listener. show takes the stored ad and clears it and
 * loaded before showing it. Both dismissal and a failed show end in onAdDismissed. destroy drops
 * the ad and the listener, so a callback that arrives later reaches no listener.
 */
package adgoogle

import adbase.BaseInterAd
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rallato.faster.ads.base.AdException

/**
 * Google 插屏广告，adUnitId 为 pos_id。[GoogleOpenAdType1] reuses it for the app-open format
 * by overriding [request].
 */
open class GoogleInterAd(
    protected val activity: Activity,
    protected val adUnitId: String,
    val placementId: String
) : BaseInterAd() {
    private var ad: FullScreenAd? = null

    override fun load() {
        // loading is set before request so isLoading reads true while the SDK works. Nothing here
        // checks it, so a second load starts a second request.
        loading = true
        request()
    }

    /**
     * Asks the SDK for one ad; the answer goes to [onLoaded] or [onFailed].
     */
    protected open fun request() {
        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = onLoaded(ad)

            override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error)
        }
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), callback)
    }

    protected fun onLoaded(loadedAd: FullScreenAd) {
        ad = loadedAd
        loading = false
        loaded = true
        listener?.onAdLoaded()
    }

    protected fun onFailed(error: LoadAdError) {
        loading = false
        listener?.onAdFailedToLoad(AdException(error.code, error.message))
    }

    /**
     * An ad shows once: it stops counting as loaded. A failed show is reported as dismissed.
     */
    override fun show(activity: Activity) {
        val current = ad ?: return
        // Clearing the ad before showing it means a second show call returns at once instead of
        // showing the same ad again.
        ad = null
        loaded = false
        current.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener?.onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                listener?.onAdDismissed()
            }
        })
        current.show(activity)
    }

    override fun destroy() {
        ad = null
        listener = null
    }
}
