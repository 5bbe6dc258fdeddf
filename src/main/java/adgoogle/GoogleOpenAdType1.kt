/*
 * Builds an open ad whose wrapped GoogleInterAd loads through the app-open format. The anonymous
 * subclass replaces only request and sends results into the same onLoaded and onFailed, so state
 * handling, show and destroy stay those of GoogleInterAd.
 */
package adgoogle

import adbase.BaseOpenAd
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Google 开屏广告（app-open 格式）。
 */
class GoogleOpenAdType1(activity: Activity, adUnitId: String, placementId: String) :
    BaseOpenAd(object : GoogleInterAd(activity, adUnitId, placementId) {
        override fun request() {
            val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) = onLoaded(ad)

                override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error)
            }
            AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), callback)
        }
    })
