/*
 * Shows the splash layout, then runs two independent network jobs: a process-wide coroutine that
 * writes the app config into MyApp and the VPN exclusion list, and a lifecycle-bound one that
 * loads ad placements and decides how to reach MainActivity. The second job ends one of three
 * ways: straight to MainActivity when no ad config comes back, through OpenAd.showAd when a
 * weighted pick from positions702105 returns a position, or after a 3 second wait otherwise.
 * Because the jobs are not joined, MainActivity may open before the first has written its values.
 */
package com.rallato.faster

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.rallato.faster.ads.OpenAd
import com.rallato.faster.bean.Result
import com.rallato.faster.databinding.ActivitySplashBinding
import com.rallato.faster.ui.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetWorkUtils
import org.strongswan.android.utils.VpnHelper
import app.ads.PositionUtils

class SplashActivity : AppCompatActivity() {
    companion object {
        const val defaultMode = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashLayoutBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashLayoutBinding.root)
        ImmersionBar.with(this).init()
        // 1. 创建 ValueAnimator 对象，并设置起始值和结束值
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 10000 // 设置动画持续时间为 10 秒
        animator.addUpdateListener { }
        animator.start() // 启动动画
        // GlobalScope keeps this job running after the activity finishes, so config values can
        // arrive after MainActivity has started.
        GlobalScope.launch {
            try {
                val newApiService = NetWorkUtils.createService()
                var config = newApiService.getConfig("YOUR_APP_ID").result
                // Only the exact string "0" adds the two packages to the disallowed list; any
                // other value leaves it unchanged.
                if (config.isAllowedVpn == "0"){
                    VpnHelper.addDisAllowedList("com.android.vending")
                    VpnHelper.addDisAllowedList("com.google.android.gms")
                }
                // Only "1" enables the open ad; every other string sets it false.
                MyApp.openAdEnabled = config.isOpenYinDuSet == "1" //true  1 开启
                // A non-numeric value makes toInt throw, and the catch below keeps the old refresh
                // time, while openAdEnabled has already been written.
                MyApp.nativeRefreshTime = config.nativeRefreshTime.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lifecycleScope.launch {
            try {
                val newApiService = NetWorkUtils.createService()
                // The ?. means a null response and a null result both take the early exit below.
                val res: Result? = newApiService.getAdConfig("YOUR_APP_ID", "google", "com.rallato.faster", "1.0.1")?.result
                if(res == null){
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    this@SplashActivity.finish()
                    return@launch
                }
                PositionUtils.setPlacements(res.pos);

                val openAd = OpenAd()
                val preRoll = PositionUtils.pickWeightedPosition(PositionUtils.positions702105)
                // preRoll is only tested for null and is not passed to showAd; navigation then
                // waits for the callback given to showAd.
                if(preRoll!= null){
                    openAd.showAd(this@SplashActivity,{
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        this@SplashActivity.finish()
                    })
                }else{
                    // Without an ad position the splash still stays for 3 seconds before moving
                    // on.
                    delay(3000)
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    this@SplashActivity.finish()
                }
            } catch (e: Exception) {
                // A cancellation, when this screen closes, is passed on; it opens no MainActivity.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Any other failure, such as a network or parsing error, still opens MainActivity
                // so the user does not stay on the splash screen.
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                this@SplashActivity.finish()
            }
        }

    }



}
