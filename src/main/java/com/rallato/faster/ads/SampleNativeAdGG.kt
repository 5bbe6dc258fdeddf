package com.rallato.faster.ads

import app.ads.NativeAdListener
import app.ads.PositionUtils
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.rallato.faster.R
import com.rallato.faster.bean.Position

/**
 * 原生广告视图控件类，仅负责广告的加载与展示。
 *
 * @param context 上下文环境。
 * @param attrs XML布局属性集。
 * @param defStyleAttr 默认样式属性。
 */
class SampleNativeAdGG @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val defaultIndex = 0
    }

    // ==================== 状态变量 ====================


    /** 当前展示的原生广告对象。 */
    var nativeAd: NativeAd? = null


    /**
     * 处理并显示加载成功的原生广告。
     * @param ad 加载成功的广告对象
     */
    private fun handleNativeAd(ad: NativeAd) {
        // The context must be an Activity. An ad that arrives after it is destroyed is destroyed
        // and is neither stored nor shown.
        if ((context as Activity).isDestroyed) {
            ad.destroy()
            return
        }
        // The ad it replaces is destroyed; this one is kept so that destroy() can reach it later.
        nativeAd?.destroy()
        nativeAd = ad
        visibility = View.VISIBLE
        setGGNativeAd(ad)
    }

    private fun setGGNativeAd(nativeAd: NativeAd?) {
        // These views come from the layout inflated in loadAd; the safe calls skip any id it
        // lacks.
        var adView = findViewById<NativeAdView>(R.id.nativeAdView)
        var viewCallToAction = findViewById<Button>(R.id.call_to_action)
        var imageIcon = findViewById<ImageView>(R.id.icon)
        var txtTitle = findViewById<TextView>(R.id.primary)
        var txtBody = findViewById<TextView>(R.id.body)



        // Registering the button as callToActionView lets the SDK handle clicks on it.
        adView?.callToActionView = viewCallToAction
        viewCallToAction?.text = nativeAd?.callToAction
        imageIcon?.setImageDrawable(nativeAd?.icon?.drawable)
        txtTitle?.text = nativeAd?.headline
        txtBody?.text = nativeAd?.body
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView?.setNativeAd(nativeAd!!)
    }

    /**
     * 根据位置列表加载并展示原生广告。
     *
     * @param list 广告位置配置列表。
     * @param lt 用于广告渲染的布局资源 ID。
     */
    fun loadAd(list: List<Position>?, lt: Int) {
        // A null or empty list, or no picked position, returns before the current views are
        // touched.
        if (list.isNullOrEmpty()) return
        val position = PositionUtils.pickWeightedPosition(list)
        if (position == null) return
        val positionKey = position.pos_id
        // 设置初始 UI 状态。
        removeAllViews()
        // Each call drops the old content and inflates lt, so lt must hold the ids read in
        // setGGNativeAd.
        LayoutInflater.from(context).inflate(lt, this)
        // pos_id serves as the ad unit id for the loader.
        val adLoader = AdLoader.Builder(context, positionKey).apply {
            forNativeAd() {
                handleNativeAd(it)
            }
            /**
             * 创建广告加载监听器
             */
            val adListener = NativeAdListener(this@SampleNativeAdGG)

            // The listener is given this view so it can act on it for load events.
            withAdListener(adListener)

        }.build()

        // 启动广告加载请求。
        adLoader.loadAd(AdRequest.Builder().build())

    }

    fun destroy() {
        // Only the last stored ad is destroyed, and nativeAd keeps its reference afterwards.
        nativeAd?.destroy()
    }
    fun setUsed(b: Boolean) {}
    fun setLoading(b: Boolean) {}

}
