/*
 * Forwards listener, load and show to the wrapped full-screen ad, so open-ad types differ only in
 * the ad they pass in.
 */
package adbase

import android.app.Activity

/**
 * 开屏广告基类：加载与展示交给 [ad] 完成。
 */
abstract class BaseOpenAd(private val ad: BaseInterAd) {
    /**
     * A null listener stops a later load from being reported.
     */
    fun setListener(listener: AdCallback?) {
        ad.listener = listener
    }

    fun load() {
        ad.load()
    }

    fun show(activity: Activity) {
        ad.show(activity)
    }
}
