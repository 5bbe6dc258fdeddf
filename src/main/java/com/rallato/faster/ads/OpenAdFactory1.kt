/*
 * Builds a GoogleOpenAdType1 from an activity and a position key, using the placementId of the
 * Position given at construction; OpenAd uses it for the "google-1" key.
 */
package com.rallato.faster.ads

import adgoogle.GoogleOpenAdType1
import android.app.Activity
import com.rallato.faster.bean.Position

// 工厂类，根据position创建广告实例
internal class OpenAdFactory1(private val position: Position) : Function2<Activity, String, GoogleOpenAdType1> {
    override fun invoke(activity: Activity, positionKey: String): GoogleOpenAdType1 {
        return GoogleOpenAdType1(
            activity,
            positionKey,
            position.placementId
        )
    }
}
