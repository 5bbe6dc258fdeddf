/*
 * Acts only on resultCode and ignores the returned Intent. A caller therefore asks for a connect
 * by setting RESULT_OK alone, while RESULT_CANCELED from a plain back leaves MainActivity as it
 * is.
 */
package listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rallato.faster.ui.MainActivity

/**
 * Result of the VPN consent dialog, and of the finish screen launched the same way. RESULT_OK
 * connects to the stored node; any other result does nothing.
 */
class VpnPermissionResultListener(private val main: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            main.connectToNode()
        }
    }
}
