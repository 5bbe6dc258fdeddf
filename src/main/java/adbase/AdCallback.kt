/*
 * Lets an ad report that it loaded, failed to load or closed.
 */
package adbase

import com.rallato.faster.ads.base.AdException

/**
 * 广告回调：加载成功、加载失败、关闭。
 */
interface AdCallback {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdException?)

    fun onAdDismissed()
}
