/*
 * Uses the deprecated startActivityForResult. The node list's answer therefore arrives in
 * FinishActivity.onActivityResult, matched by request code 9812, rather than through an
 * activity-result callback.
 */
package uikit

import android.content.Intent
import android.view.View
import com.rallato.faster.ui.FinishActivity
import com.rallato.faster.ui.NodeListActivity

/**
 * Opens the node list for request 9812; a node picked there comes back as RESULT_OK, which
 * FinishActivity.onActivityResult passes up.
 */
class FinishHomeListener(private val finish: FinishActivity) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        finish.startActivityForResult(Intent(finish, NodeListActivity::class.java), 9812)
    }
}
