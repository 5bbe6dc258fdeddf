/*
 * Measures node latency in the background when its view is clicked.
 */
package uikit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallato.faster.R
import com.rallato.faster.adapter.VpnListAdapter
import com.rallato.faster.ui.NodeListActivity
import java.util.concurrent.Executors

/**
 * Pings each listed node's gateway on the activity's executor (made here when there is none),
 * stores the result in the node's delay and refreshes that row on the UI thread.
 */
class SettingListener(private val nodeList: NodeListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = nodeList.findViewById<RecyclerView>(R.id.rv_node)?.adapter as VpnListAdapter
        // The pool is created once and stored on the activity, so later clicks reuse its four
        // threads. With more than four nodes the extra tasks queue, and at most four pings run at
        // a time.
        val executor = nodeList.executor ?: Executors.newFixedThreadPool(4).also { nodeList.executor = it }
        adapter.data.forEachIndexed { index, node ->
            executor.execute {
                node.delay = nodeList.pingLatency(node.b03)
                // notifyItemChanged must run on the main thread. The index captured by each task
                // refreshes only that row; for example, the third node's result refreshes row 2.
                nodeList.runOnUiThread { adapter.notifyItemChanged(index) }
            }
        }
    }
}
