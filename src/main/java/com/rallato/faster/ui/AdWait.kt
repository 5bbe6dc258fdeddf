/*
 * Polls the interstitial loader once a second for at most 11 seconds. It then dismisses the
 * dialog, releases the loader, reports RESULT_OK and finishes, whether the ad loaded or not.
 */
package com.rallato.faster.ui

import android.app.Activity
import com.rallato.faster.ads.InterAdLoader
import uikit.LoadingDialog
import kotlinx.coroutines.delay

// 轮询等待广告加载，然后关闭 dialog、释放广告并结束 Activity
internal suspend fun NodeListActivity.waitForAdThenFinish(
    adManager: InterAdLoader,
    dialog: LoadingDialog
) {
    // 最多等待 11 秒
    var waited = 0
    while (waited < 11) {
        waited++
        delay(1000)
        if (adManager.isLoaded()) break
    }
    dialog.dismiss()
    adManager.release()
    setResult(Activity.RESULT_OK)
    finish()
}
