/*
 * Builds a GoogleInterAd from an activity and a position key, using the placementId of the
 * Position given at construction; InterAdLoader picks this factory from a map keyed by "google".
 */
package com.rallato.faster.ads

import adbase.BaseInterAd
import adgoogle.GoogleInterAd
import android.app.Activity
import com.rallato.faster.bean.Position

// 工厂类，根据position创建广告实例
internal class InterAdLoadFactory(private val position: Position) : Function2<Activity, String, BaseInterAd> {
    override fun invoke(activity: Activity, positionKey: String): BaseInterAd {
        return GoogleInterAd(
            activity,
            positionKey,
            position.placementId
        )
    }
}
