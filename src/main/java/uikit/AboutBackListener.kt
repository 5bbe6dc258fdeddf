/*
 * Subclasses only choose the activity and the result code. setResult runs before onBackPressed so
 * the result is already in place when the activity finishes.
 */
package uikit

import android.app.Activity
import android.view.View

/**
 * Back button: sets resultCode as the activity's result, then goes back through onBackPressed,
 * so an activity's own back handling runs too.
 */
open class AboutBackListener(private val activity: Activity, private val resultCode: Int) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        activity.setResult(resultCode)
        activity.onBackPressed()
    }
}
