package com.rallato.faster.ads

import adbase.AdCallback
import adbase.BaseInterAd
import android.app.Activity
import com.rallato.faster.ads.base.AdException
import com.rallato.faster.bean.Position

class InterAdLoader {
    var ad: BaseInterAd? = null

    fun load(activity: Activity, inter: Position?) {
        if (inter == null) return
        // 1. 检查广告是否正在加载或已加载
        val adLoading = ad?.isLoading() ?: false
        // A new ad is created only when there is none, or the current one is neither loading nor
        // loaded.
        if (!(adLoading || (ad?.isLoaded() ?: false))) {
            // 2. 如果未加载，则创建并加载新广告
            val factory = mapOf(
                "google" to InterAdLoadFactory(inter)
            )[inter.adv] ?: return

            // Any adv other than "google" has already returned, leaving the previous ad in place.
            ad = factory(activity, inter.pos_id)

            ad?.load()

        } else {
            // 3. 否则清除当前广告的回调
            ad?.listener = null
        }
    }

    /**
     * 释放并销毁当前的广告实例。
     */
    fun release() {
        ad?.destroy()
    }

    /**
     * 检查广告是否已加载。
     * @return 布尔值
     */
    fun isLoaded(): Boolean {
        return ad?.isLoaded() ?: false
    }

    /**
     * Set once the ad of the last showAd is dismissed or fails, or when there is none to wait
     * for.
     */
    private var finished = true

    /**
     * 加载（复用 load）并在加载完成后展示广告；已加载则立即展示。
     */
    fun showAd(activity: Activity, inter: Position?) {
        finished = false
        load(activity, inter)
        val current = ad
        // No position, no ad made for it, or an ad that is neither loading nor loaded: nothing to
        // wait for.
        if (inter == null || current == null || !(current.isLoading() || current.isLoaded())) {
            finished = true
            return
        }
        // Set after load, which clears the listener of an ad that is already loading or loaded.
        current.listener = object : AdCallback {
            override fun onAdLoaded() {
                current.show(activity)
            }

            override fun onAdFailedToLoad(error: AdException?) {
                finished = true
            }

            override fun onAdDismissed() {
                finished = true
            }
        }
        if (current.isLoaded()) current.show(activity)
    }

    /**
     * 广告流程是否已结束。
     * @return 布尔值
     */
    fun isFinished(): Boolean {
        return finished
    }
}
