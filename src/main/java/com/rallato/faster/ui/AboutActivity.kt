/*
 * Shows the about screen: inflates its layout, applies the immersive bar styling, makes the image
 * view a back control built with RESULT_CANCELED, and writes a fixed version label into the text
 * view.
 */
package com.rallato.faster.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.rallato.faster.databinding.ActivityAboutBinding
import uikit.AboutBackListener

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).init()
        binding.imageView.setOnClickListener(AboutBackListener(this, Activity.RESULT_CANCELED))

        binding.textView.text = "Version:V1.0.1"
    }
}
