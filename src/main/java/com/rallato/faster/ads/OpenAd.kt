/*
 * Picks a weighted open-ad position, builds a type 1 or type 3 Google open ad for it, loads it and
 * shows it once loaded. The callback runs when the ad is dismissed, fails to load, or has not
 * shown within ten seconds. The timeout job and the listener share the shown flag, and the
 * listener is set before load() is called.
 */
package com.rallato.faster.ads

import adbase.AdCallback
import adbase.BaseOpenAd
import app.ads.PositionUtils
import android.app.Activity
import com.rallato.faster.ads.base.AdException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class OpenAd {
    lateinit var openAd: BaseOpenAd
    var shown = false
    fun showAd(activity: Activity, callback: () -> Unit) {
        // A finishing activity returns without calling the callback.
        if (activity.isFinishing) return
        val position = PositionUtils.pickWeightedPosition(PositionUtils.positions702105)
        if (position == null) {
            callback()
            return
        }
        // The key is adv plus ad_type, so "google" and "1" give "google-1"; any other pair makes
        // !! throw.
        val factory = mapOf(
            "google-1" to OpenAdFactory1(position),
            "google-3" to OpenAdFactory2(position)
        )[position.adv + "-" + position.ad_type]!!
        openAd = factory(activity, position.pos_id)
        /**
         * 超时
         */

        val timeoutJob = GlobalScope.launch {
            delay(10 * 1000)
            if (!shown) {
                // Clearing the listener stops a late load from showing the ad after the callback
                // has run.
                openAd.setListener(null)//停止，不在展示
                callback()
            }
        }
        /**
         * 监听广告回调并开始加载
         */
        openAd.setListener(object : AdCallback {
            override fun onAdDismissed() {
                callback()
            }

            override fun onAdFailedToLoad(error: AdException?) {
                timeoutJob.cancel()
                callback()
            }

            override fun onAdLoaded() {
                // A load that arrives in time stops the timeout, so the callback waits for
                // dismissal.
                timeoutJob.cancel()
                if (activity.isFinishing) return
                shown = true
                openAd.show(activity)
            }

        })
        openAd.load()

    }
}
