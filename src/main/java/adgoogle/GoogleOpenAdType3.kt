package adgoogle

import adbase.BaseOpenAd
import android.app.Activity

/**
 * 开屏位置上的 Google 插屏广告。
 */
class GoogleOpenAdType3(activity: Activity, adUnitId: String, placementId: String) :
    BaseOpenAd(GoogleInterAd(activity, adUnitId, placementId))
