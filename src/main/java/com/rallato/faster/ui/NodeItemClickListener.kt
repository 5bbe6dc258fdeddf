/*
 * Handles a tap on a node row. It moves the adapter's check mark, saves the chosen node through
 * SPUtils, then hands off to NodeListActivity.waitForAdThenFinish on the activity's lifecycle
 * scope.
 */
package com.rallato.faster.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rallato.faster.adapter.VpnListAdapter
import kotlinx.coroutines.launch
import uikit.LoadingDialog

/**
 * A tap on a node row: checks that node only, stores it as the current node, then waits for the
 * interstitial behind a loading dialog and closes the list.
 */
class NodeItemClickListener(private val nodeList: NodeListActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val nodes = (adapter as VpnListAdapter).data
        // Every node is rewritten, so exactly one ends up checked. For example, tapping row 2 of 4
        // leaves only index 2 true.
        nodes.forEachIndexed { idx, node -> node.isCheck = idx == position }
        adapter.notifyDataSetChanged()

        val node = nodes[position]
        // b01, b02 and b04 are written under constant keys before the dialog appears, so the
        // choice is saved even if the wait never completes. The next tap overwrites them.
        SPUtils.getInstance().put("NODE_ID", node.b01)
        SPUtils.getInstance().put("NODE_NAME", node.b02)
        SPUtils.getInstance().put("NODE_IMG", node.b04)

        val dialog = LoadingDialog(nodeList)
        dialog.show()
        // lifecycleScope ties the coroutine to the activity, so the coroutine is cancelled if the
        // activity is destroyed first.
        nodeList.lifecycleScope.launch {
            nodeList.waitForAdThenFinish(nodeList.adManager, dialog)
        }
    }
}
