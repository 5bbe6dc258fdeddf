package uikit

import android.app.Activity

/**
 * Back button of the finish screen; its onBackPressed releases the interstitial.
 */
class FinishBackListener(activity: Activity, resultCode: Int) : AboutBackListener(activity, resultCode)
