/*
 * Lists VPN nodes. On create it clears the list, fetches nodes through one of two API calls chosen
 * by MyApp.openAdEnabled, and marks the node whose b01 equals the saved NODE_ID. It then inserts
 * the nodes one by one with a 20 ms gap and finally clicks the setting button. While the screen is
 * resumed, a one-second handler tick reloads the native ad every nativeRefreshTime seconds, and
 * pause stops the tick. An interstitial is loaded on create and released on back.
 */
package com.rallato.faster.ui

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.PositionUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.rallato.faster.MyApp
import com.rallato.faster.R
import com.rallato.faster.adapter.VpnListAdapter
import com.rallato.faster.ads.InterAdLoader
import com.rallato.faster.bean.BaseRBean
import com.rallato.faster.databinding.ActivityNodeListBinding
import network.ApiClient
import uikit.NodeBackListener
import uikit.SettingListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.strongswan.android.data.VpnNodeInfo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService

class NodeListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNodeListBinding
    private val adapter = VpnListAdapter()
    private val nodes = mutableListOf<VpnNodeInfo>()
    /**
     * Read once on first use; it is 0 when nothing is stored, and the node with that b01 is drawn
     * as checked.
     */
    private val currentId by lazy { SPUtils.getInstance().getLong("NODE_ID", 0) }

    var executor: ExecutorService? = null
    //插屏广告
    val adManager = InterAdLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNodeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).init()
        binding.backButton.setOnClickListener(NodeBackListener(this))

        // 1. 填充数据
        if (nodes !== adapter.data) {
            // The adapter gets this same list object, so later nodes.add calls become visible
            // through notifyItemInserted without a new setNewInstance.
            adapter.setNewInstance(nodes)
            adapter.notifyDataSetChanged()
        }
        // 2. 设置适配器和布局管理器
        binding.nodeList.adapter = adapter
        binding.nodeList.layoutManager = LinearLayoutManager(this)

        executor?.let {
            if (!it.isShutdown) {
                it.shutdown()
            }
        }

        // 3. 清空列表后重新加载节点
        nodes.clear()
        // The list is empty here, so no rows show until the coroutine adds them.
        adapter.notifyDataSetChanged()
        // 异步加载节点数据
        lifecycleScope.launch {
            // Any failure, in the network call or the parsing, is only printed; the list then
            // keeps whatever rows were already added.
            try {
                val response: BaseRBean<List<VpnNodeInfo>> = if(MyApp.openAdEnabled){
                    ApiClient.instance.vpnApi().getLocalNodes()
                }else{
                    ApiClient.instance.vpnApi().getNodes()
                }
                val nodeList = response.result

                nodeList.forEachIndexed { idx, node ->
                    if(node.b01 == currentId) {
                        node.setCheck(true)
                    }
                    nodes.add(node)
                    // idx matches the new row's position because nodes was cleared above and grows
                    // by one on each step.
                    adapter.notifyItemInserted(idx)
                    // The gap brings rows in one after another; 50 nodes take about 1 s to fill
                    // in.
                    delay(20)
                }

                // Runs the SettingListener only after every node has been inserted, as if the user
                // had tapped the button.
                binding.settingButton.callOnClick()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        adapter.setOnItemChildClickListener(NodeItemClickListener(this))
        binding.settingButton.setOnClickListener(SettingListener(this))

        //加载广告
        adManager.load(this, PositionUtils.pickWeightedPosition(PositionUtils.positions702109))
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁广告
        binding.nativeAd.destroy()

        executor?.shutdown()
    }

    /**
     * Runs one system ping and reads its output until a line containing "rtt". For "=
     * 11.010/11.010/11.010/0.000 ms" it splits at "=", then at "/", takes the average 11.010 and
     * truncates it to 11. It returns -1 when no rtt line appears or anything throws, and it blocks
     * the calling thread until the output ends.
     */
    fun pingLatency(ip: String): Int {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("ping -c 1 $ip")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // 解析 rtt 行：rtt min/avg/max/mdev = 11.010/11.010/11.010/0.000 ms
                if (line!!.contains("rtt")) {
                    val parts = line!!.split("=")[1].split("/")
                    return parts[1].toFloat().toInt() // 返回平均延迟
                }
            }
            -1 // ping 失败
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        } finally {
            // Ends the ping and closes its pipes, also after an early return.
            process?.destroy()
        }
    }

    /**
     * A Handler made without a looper argument binds to the looper of the thread that builds the
     * activity.
     */
    private val handler = Handler()
    private var elapsedSeconds = 0

    private val timerRunnable = object : Runnable {
        override fun run() {
            // 按刷新间隔重新加载广告
            if (elapsedSeconds % MyApp.nativeRefreshTime == 0) {
                binding.nativeAd.loadAd(PositionUtils.positions702108, R.layout.sample_native_gg_connect)
            }

            // 秒数+1
            elapsedSeconds++

            // 安排下一次运行
            handler.postDelayed(this, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // A delay of 0 runs the first tick on the next loop pass; each tick then posts itself
        // again.
        handler.postDelayed(timerRunnable, 0)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending tick, so no ad reload runs while the screen is paused.
        handler.removeCallbacks(timerRunnable)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Releases the interstitial after the default back handling has run.
        adManager.release()
    }
}
