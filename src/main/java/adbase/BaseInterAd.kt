/*
 * Holds the load state shared by full-screen ads. Subclasses set loading and loaded, callers only
 * read them, and any caller may set listener.
 */
package adbase

import android.app.Activity

/**
 * 全屏广告基类，记录加载状态；listener 收到加载与关闭回调。
 */
abstract class BaseInterAd {
    var listener: AdCallback? = null
    protected var loading = false
    protected var loaded = false

    fun isLoading(): Boolean = loading

    fun isLoaded(): Boolean = loaded

    abstract fun load()

    abstract fun show(activity: Activity)

    /**
     * Drops the ad and the listener.
     */
    abstract fun destroy()
}
