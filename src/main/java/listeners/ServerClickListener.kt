/*
 * Starts NodeListActivity with plain startActivity, so no result from the node list ever comes
 * back to this listener.
 */
package listeners

import android.content.Intent
import android.view.View
import com.rallato.faster.ui.MainActivity
import com.rallato.faster.ui.NodeListActivity

/**
 * The server bar: opens the node list.
 */
class ServerClickListener(private val main: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        main.startActivity(Intent(main, NodeListActivity::class.java))
    }
}
