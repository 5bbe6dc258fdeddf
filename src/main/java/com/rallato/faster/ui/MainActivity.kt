/*
 * Drives a one-button VPN screen. A tap on the connect button runs connect(), which either
 * disconnects a live tunnel after an interstitial ad, or asks for VPN permission so that
 * connectToNode() can fetch the chosen node's credentials, show an ad and hand an IKEv2 profile to
 * VpnStateService. The activity binds to that service in onCreate and, if the binding completes
 * while resumed, listens for its changes; stateChanged() then redraws the button, status text and
 * server row and opens FinishActivity. canConnect blocks repeat taps until a final state or a
 * failure, and connecting limits the Connecting redraw to once per attempt. While the screen is
 * resumed, a one-second timer reloads the native ad.
 */
package com.rallato.faster.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rallato.faster.MyApp
import com.rallato.faster.R
import com.rallato.faster.ads.InterAdLoader
import com.rallato.faster.databinding.ActivityMainBinding

import app.ads.PositionUtils

import listeners.ConnectClickListener
import listeners.MenuClickListener
import listeners.ServerClickListener
import listeners.VpnPermissionResultListener

import network.ApiClient

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnType
import org.strongswan.android.logic.VpnStateService

/**
 * Also acts as the VpnStateService listener, so the service calls stateChanged() on it once it has
 * been registered in onServiceConnected.
 */
class MainActivity : ComponentActivity(), VpnStateService.VpnStateListener {

    companion object {
        /**
         * Start of the tick counter; since 0 is a multiple of any refresh time, the first tick
         * after launch loads a native ad at once.
         */
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Null until the asynchronous bind in onCreate completes and again after
     * onServiceDisconnected; every use goes through ?. so calls made while unbound do nothing.
     */
    private var vpnStateService: VpnStateService? = null
    /**
     * Read by onServiceConnected to decide whether to register as listener; true only between
     * onResume and onPause.
     */
    private var resumed = false
    private lateinit var serviceConnection: VpnServiceConnection
    /**
     * Holds -1 until connectToNode first reads the stored node id, which falls back to 0 when none
     * is saved.
     */
    private var nodeId: Long = -1L

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; every launch through it, including the FinishActivity
     * launches in stateChanged, reports back to VpnPermissionResultListener.
     */
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VpnPermissionResultListener(this))

    // 管理连接状态的锁
    private var canConnect = true

    // 插页广告加载器
    private val connectedAdLoader = InterAdLoader() // 连接成功广告
    /**
     * Kept separate from connectedAdLoader so that each one's isFinished and release track only
     * its own ad.
     */
    private val disconnectAdLoader = InterAdLoader() // 断开连接广告

    // 刷新原生广告时间
    private val handler = Handler()
    /**
     * Counts timer ticks across pauses; onPause stops the ticks but never resets the count, so the
     * refresh rhythm carries on after a resume.
     */
    private var elapsedSeconds = INITIAL_VALUE

    // The connect button's endless turn, set up in onCreate and cancelled in onDestroy.
    private lateinit var rotateAnim: ObjectAnimator

    /**
     * Reposts itself every second while resumed. With a refresh time of 30, ads load at counts 0,
     * 30, 60 and so on.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            // 每秒更新一次
            if (elapsedSeconds % MyApp.nativeRefreshTime == 0) {
                // Loads into the native ad view with the native layout; runs before the increment,
                // so a count of 0 triggers it.
                binding.layoutMain.nativeAd.loadAd(PositionUtils.positions702106, R.layout.layout_native)
            }
            elapsedSeconds++

            // 重复执行任务
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Entry point for the connect button and for the notification disconnect; one method toggles
     * between the two directions according to the service state.
     */
    fun connect() {
        if (!canConnect) {
            return
        }
        canConnect = false
        // When the service is not yet bound the state reads null, which is not CONNECTED, so the
        // connect branch runs.
        if (this.vpnStateService?.state == VpnStateService.State.CONNECTED) {
            binding.layoutMain.tvDisconnect.visibility = View.GONE
            binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_pause)
            binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_ing_bg)
            binding.layoutMain.tvState.text = "Disconnecting"
            // 显示断开连接的广告
            disconnectAdLoader.showAd(this, PositionUtils.pickWeightedPosition(PositionUtils.positions702102))
            // 最多等待 11 秒，广告结束后断开连接
            lifecycleScope.launch {
                // The loop checks once per second, after the delay, so the disconnect comes 1 to
                // 11 seconds after the ad is shown; an ad finishing at 3.5 s is first seen at the
                // fourth check, about 4 s in.
                var waitedSeconds = 0
                while (waitedSeconds < 11) {
                    waitedSeconds++
                    delay(1000)
                    if (disconnectAdLoader.isFinished()) {
                        break
                    }
                }
                // Runs whether the ad finished or the 11 checks ran out; the later UI reset comes
                // from stateChanged reaching DISABLED.
                vpnStateService?.disconnect()
            }
        } else {
            // prepare returns an Intent only when the user has not yet granted VPN permission;
            // null means it is already granted, so the node connection starts at once.
            val consentIntent = VpnService.prepare(this) // 跳出系统VPN协议允许弹窗
            if (consentIntent != null) {
                vpnPermissionLauncher.launch(consentIntent)
            } else {
                connectToNode()
            }
        }
    }

    /**
     * Reached directly from connect() when permission already exists; how it is reached after the
     * permission dialog depends on VpnPermissionResultListener.
     */
    fun connectToNode() {
        // Reads the node id saved under NODE_ID at the time of the tap, so a node picked later
        // affects only the next attempt.
        nodeId = SPUtils.getInstance().getLong("NODE_ID", 0L)
        vpnStateService?.state = VpnStateService.State.CONNECTING

        // Runs on lifecycleScope, so destroying the activity cancels the request or the ad wait,
        // and the catch rethrows that cancellation.
        lifecycleScope.launch {
            try {
                // Any failure in the request or in reading the result lands in the catch, which
                // passes a cancellation on and otherwise restores the start UI and reopens
                // canConnect.
                val vpnInfo = ApiClient.getApi().getNodeInfo(nodeId.toString()).result
                val profile = VpnProfile().apply {
                    id = vpnInfo.b01
                    name = vpnInfo.b02
                    gateway = vpnInfo.b03
                    username = vpnInfo.b04
                    password = vpnInfo.b05
                    // Fixes the tunnel MTU at 1400 for every node, whatever the server sends.
                    this.mtu = 1400
                    vpnType = VpnType.IKEV2_EAP
                }
                val profileInfo = Bundle().apply {
                    // VpnStateService.connect receives the profile inside this Bundle under the
                    // key profile.
                    putSerializable("profile", profile)
                }

                // 显示连接成功广告
                connectedAdLoader.showAd(this@MainActivity, PositionUtils.pickWeightedPosition(PositionUtils.positions702101))
                // 最多等待 11 秒，广告结束后开始连接
                var waitedSeconds = 0
                // Same one-to-eleven-second wait as in connect(), here delaying the start of the
                // tunnel until the connect ad is done.
                while (waitedSeconds < 11) {
                    waitedSeconds++
                    delay(1000)
                    if (connectedAdLoader.isFinished()) {
                        break
                    }
                }
                // Only starts the connection; success or failure arrives later through
                // stateChanged, not here.
                vpnStateService?.connect(profileInfo, true)

                // 更新连接状态
                binding.layoutMain.imgCurrentCountry.visibility = View.VISIBLE
                // The flag and server name come from this response, not from saved preferences,
                // and they are drawn right after the connect call, before CONNECTED arrives.
                Glide.with(this@MainActivity)
                    .load(vpnInfo.flag)
                    .circleCrop()
                    .into(binding.layoutMain.imgCurrentCountry)
                binding.layoutMain.tvServerName.text = vpnInfo.b02

            } catch (e: Exception) {
                if (e is CancellationException) throw e

                // Cleared so the next attempt's CONNECTING state redraws the Connecting UI again.
                connecting = false
                canConnect = true // 重新启用连接按钮
                binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_start)
                binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_start_bg)
                binding.layoutMain.tvState.text = "Click Start"
                // Opened with STATE FAILED through a plain startActivity, unlike stateChanged's
                // success path, which uses the permission launcher.
                startActivity(Intent(this@MainActivity, FinishActivity::class.java).putExtra("STATE", "FAILED"))
                Toast.makeText(this@MainActivity, "Connection Failed", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the listeners are wired and before any service callback
        // touches the views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).transparentStatusBar().init()

        // 点击抽屉设置栏
        binding.layoutMain.btnMenu.setOnClickListener(MenuClickListener(this))
        // 点击服务器栏
        binding.layoutMain.layoutServer.setOnClickListener(ServerClickListener(this))
        // 连接Vpn
        binding.layoutMain.imgConnect.setOnClickListener(ConnectClickListener(this))

        // 服务链接
        serviceConnection = VpnServiceConnection()
        // BIND_AUTO_CREATE creates the service if it is not running; the reference arrives later
        // in onServiceConnected, so vpnStateService is still null when onCreate returns.
        bindService(Intent(this, VpnStateService::class.java), serviceConnection, BIND_AUTO_CREATE)

        // 按钮动画
        rotateAnim = ObjectAnimator.ofFloat(binding.layoutMain.imgConnect, "rotation", 0f, 360f)
        rotateAnim.duration = 1000
        // Turns the button through 0 to 360 degrees every second, until onDestroy cancels it.
        rotateAnim.repeatCount = ObjectAnimator.INFINITE
        rotateAnim.repeatMode = ValueAnimator.RESTART
        rotateAnim.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁广告
        binding.layoutMain.nativeAd.destroy()
        // Stops the infinite animator, which would otherwise keep running against the view after
        // the activity is gone.
        rotateAnim.cancel()
        // Pairs with registerListener in onServiceConnected.
        vpnStateService?.unregisterListener(this)
        // Pairs with bindService in onCreate.
        unbindService(serviceConnection)
    }

    /**
     * Runs when an existing instance receives a new intent, such as a notification tap, and
     * redraws the connected UI because the button may show an older state.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 根据当前状态调整UI
        if (vpnStateService?.state == VpnStateService.State.CONNECTED) {
            binding.layoutMain.tvDisconnect.visibility = View.VISIBLE
            binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_stop)
            binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_stop_bg)
            binding.layoutMain.tvState.text = "Connected"
        }

        // 如果 onNewIntent 是通知点击事件，处理断开连接的逻辑
        if (intent?.action == "notify.disconnect" && vpnStateService?.state == VpnStateService.State.CONNECTED) {
            // connect() disconnects only when the state is CONNECTED, so the action is taken only
            // then; in any other state connect() would start a connection.
            connect() // 调用 connect() 方法触发断开连接
        }
    }

    /**
     * Removing the callback stops the ad timer while hidden, and clearing resumed stops a late
     * binding from registering the listener.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        handler.removeCallbacks(timerRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Set first so that a binding which completes after this point registers the listener.
        resumed = true

        // 获取并显示节点名称和图标
        val nodeName = SPUtils.getInstance().getString("NODE_NAME")
        val nodeImg = SPUtils.getInstance().getString("NODE_IMG")
        // A non-empty stored name means a node was picked in the server list; its saved icon and
        // name fill the server row.
        if (nodeName != "") {
            binding.layoutMain.imgCurrentCountry.visibility = View.VISIBLE
            Glide.with(this@MainActivity)
                .load(nodeImg)
                .circleCrop()
                .into(binding.layoutMain.imgCurrentCountry)
            binding.layoutMain.tvServerName.text = nodeName
        } else {
            binding.layoutMain.imgCurrentCountry.visibility = View.VISIBLE
        }
        // A zero delay runs the first tick on the next pass of the main loop rather than inside
        // onResume.
        handler.postDelayed(timerRunnable, 0)
    }

    /**
     * Any error state is handled first and overrides whatever the state is, so a failed attempt
     * always shows the start UI and reopens the button.
     */
    override fun stateChanged() {
        if (vpnStateService?.errorState != VpnStateService.ErrorState.NO_ERROR) {
            binding.layoutMain.tvDisconnect.visibility = View.GONE
            binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_start)
            binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_start_bg)
            binding.layoutMain.tvState.text = "Click Start"
            startActivity(Intent(this@MainActivity, FinishActivity::class.java).putExtra("STATE", "FAILED"))
            Toast.makeText(this@MainActivity, "Connection Failed", Toast.LENGTH_SHORT).show()

            connecting = false
            canConnect = true // 重新启用连接按钮
        } else {

            when (vpnStateService?.state) {
                VpnStateService.State.CONNECTING -> {
                    // The service can report CONNECTING more than once per attempt; the connecting
                    // flag limits the redraw to the first report, and every other branch clears
                    // it.
                    if (!connecting) {
                        binding.layoutMain.tvDisconnect.visibility = View.GONE
                        binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_pause)
                        binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_ing_bg)
                        binding.layoutMain.tvState.text = "Connecting"
                        connecting = true
                    }
                }

                VpnStateService.State.CONNECTED -> {
                    binding.layoutMain.tvDisconnect.visibility = View.VISIBLE
                    binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_stop)
                    binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_stop_bg)
                    binding.layoutMain.tvState.text = "Connected"
                    Toast.makeText(this@MainActivity, "Succeed", Toast.LENGTH_SHORT).show()

                    connecting = false
                    // Launched through the permission launcher, so FinishActivity's result is
                    // delivered to VpnPermissionResultListener.
                    vpnPermissionLauncher.launch(Intent(this@MainActivity, FinishActivity::class.java).putExtra("STATE", "SUCCESS"))
                    // 释放广告
                    connectedAdLoader.release()
                    canConnect = true // 重新启用连接按钮
                }

                VpnStateService.State.DISABLED -> {
                    binding.layoutMain.tvDisconnect.visibility = View.GONE
                    binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_start)
                    binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_start_bg)
                    binding.layoutMain.tvState.text = "Click Start"
                    Toast.makeText(this@MainActivity, "Disabled", Toast.LENGTH_SHORT).show()

                    connecting = false
                    // Also passes STATE SUCCESS, so FinishActivity gets the same value after a
                    // finished disconnect as after a connect.
                    vpnPermissionLauncher.launch(Intent(this@MainActivity, FinishActivity::class.java).putExtra("STATE", "SUCCESS"))
                    // 释放广告
                    disconnectAdLoader.release()
                    canConnect = true // 重新启用连接按钮
                }

                // Leaves canConnect false, so taps stay blocked until DISABLED or an error
                // arrives.
                VpnStateService.State.DISCONNECTING -> {
                    binding.layoutMain.tvDisconnect.visibility = View.GONE
                    binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_pause)
                    binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_ing_bg)
                    binding.layoutMain.tvState.text = "Disconnecting"

                    connecting = false
                }

                else -> {}
            }
        }
    }

    /**
     * Inner class so that it can set the activity's vpnStateService and register the activity
     * itself as the listener.
     */
    private inner class VpnServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // The cast to LocalBinder assumes the service runs in this process and returns its
            // local binder.
            vpnStateService = (service as VpnStateService.LocalBinder).service
            // The listener is registered here only if onResume has already run when binding
            // completes; onDestroy unregisters it.
            if (resumed) {
                vpnStateService?.registerListener(this@MainActivity)
                // Brings the screen up to date when the tunnel was already up before this activity
                // bound, since no stateChanged call would report it.
                if (vpnStateService?.state == VpnStateService.State.CONNECTED) {
                    binding.layoutMain.tvDisconnect.visibility = View.VISIBLE
                    binding.layoutMain.imgConnect.setImageResource(R.mipmap.little_stop)
                    binding.layoutMain.imgStateBg.setImageResource(R.drawable.little_stop_bg)
                    binding.layoutMain.tvState.text = "Connected"
                }
            }
        }

        /**
         * Called only if the service process is lost; clearing the reference turns later ?. calls
         * into no-ops.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
            vpnStateService = null
        }
    }

    /**
     * Declared after the other members but used by connectToNode's failure path and by every
     * branch of stateChanged.
     */
    private var connecting = false
}
