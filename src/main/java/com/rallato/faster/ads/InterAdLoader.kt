package com.rallato.faster.ads

import adbase.BaseInterAd
import android.app.Activity
import com.rallato.faster.bean.Position

class InterAdLoader {
    var ad: BaseInterAd? = null

    fun load(activity: Activity, inter: Position?) {
        if (inter == null) return
        // 1. 检查广告是否正在加载或已加载
        val adInstanceExists = ad?.isLoading() ?: false
        // A new ad is created only when there is none, or the current one is neither loading nor
        // loaded.
        if (!(adInstanceExists || (ad?.isLoaded() ?: false))) {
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
}
