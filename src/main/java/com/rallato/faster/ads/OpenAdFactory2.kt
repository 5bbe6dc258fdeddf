/*
 * Builds a GoogleOpenAdType3 from an activity and a position key, using the placementId of the
 * Position given at construction; OpenAd uses it for the "google-3" key.
 */
package com.rallato.faster.ads

import adgoogle.GoogleOpenAdType3
import android.app.Activity
import com.rallato.faster.bean.Position

// 工厂类，根据position创建广告实例
internal class OpenAdFactory2(private val position: Position) : Function2<Activity, String, GoogleOpenAdType3> {
    override fun invoke(activity: Activity, positionKey: String): GoogleOpenAdType3 {
        return GoogleOpenAdType3(
            activity,
            positionKey,
            position.placementId
        )
    }
}
