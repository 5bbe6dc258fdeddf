/*
 * Shows the result screen. The STATE extra picks the success or failure images and text, two rings
 * spin until destroy, and a native ad and an interstitial are loaded on create. A RESULT_OK answer
 * to request 9812 is passed back as RESULT_OK and closes this screen as well.
 */
package com.rallato.faster.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import app.ads.PositionUtils
import com.gyf.immersionbar.ImmersionBar
import com.rallato.faster.R
import com.rallato.faster.ads.InterAdLoader
import com.rallato.faster.databinding.ActivityFinishBinding
import uikit.FinishBackListener
import uikit.FinishHomeListener

class FinishActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFinishBinding

    /**
     * Read once on first use; a missing extra counts as SUCCESS, and any value other than exactly
     * "SUCCESS" gives the failed look.
     */
    private val state by lazy { intent.getStringExtra("STATE") ?: "SUCCESS" }

    //插屏广告
    private val adManager = InterAdLoader()

    // The rings' endless turns, set up in onCreate and cancelled in onDestroy.
    private lateinit var anim1: ObjectAnimator
    private lateinit var anim2: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).init()
        binding.backButton.setOnClickListener(FinishBackListener(this, Activity.RESULT_CANCELED))
        binding.nativeAd.loadAd(PositionUtils.positions702103, R.layout.sample_native_gg)
        // Only the images and the status text differ on failure; the spin, the buttons and the ad
        // loading below run in both states.
        if (state != "SUCCESS") {
            binding.ringThree.setImageResource(R.drawable.failed_icon)
            binding.ringTwo.setImageResource(R.drawable.failed_icon_two)
            binding.ringOne.setImageResource(R.drawable.failed_icon_three)
            // 文本改成 Failed
            binding.statusText.text = "Failed"
        }

        // ringOne and ringTwo spin in opposite directions (-360 vs 360), one full turn per 2 s.
        // The rate is linear and the loop restarts until onDestroy, so there is no visible pause at
        // the seam. ringThree stays still.
        anim1 = ObjectAnimator.ofFloat(binding.ringOne, "rotation", 0f, -360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        anim1.start()

        anim2 = ObjectAnimator.ofFloat(binding.ringTwo, "rotation", 0f, 360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        anim2.start()
        binding.generalButton.setOnClickListener(FinishHomeListener(this))

        //加载广告
        adManager.load(this, PositionUtils.pickWeightedPosition(PositionUtils.positions702109_fb))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and other results leave this screen open.
        if (requestCode == 9812 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁广告
        binding.nativeAd.destroy()
        // The infinite repeats never end on their own, so cancelling them here is what stops them.
        anim1.cancel()
        anim2.cancel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Releases the interstitial after the default back handling has run.
        adManager.release()
    }
}
