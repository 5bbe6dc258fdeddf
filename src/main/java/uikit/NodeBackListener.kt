package uikit

import android.app.Activity
import com.rallato.faster.ui.NodeListActivity

/**
 * Back button of the node list; its onBackPressed releases the interstitial. RESULT_CANCELED is
 * what a plain back returns anyway.
 */
class NodeBackListener(nodeList: NodeListActivity) : AboutBackListener(nodeList, Activity.RESULT_CANCELED)
