/*
 * Robolectric tests of the main screen's connect and disconnect cycle. launch() clears
 * preferences, saves the node id and sets MyApp.nativeRefreshTime, then builds the Host. It runs
 * pre() before the launch and waits for MainActivity. finish() expects the finish screen with a
 * given STATE extra and toast, then goes back to main. Tests edit d, the data the Host's server
 * answers from, to change later answers.
 */
package com.rallato.faster.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.PositionUtils
import com.blankj.utilcode.util.SPUtils
import com.rallato.faster.MyApp
import com.rallato.faster.R
import com.rallato.faster.bean.Position
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.logic.VpnStateService.ErrorState
import org.strongswan.android.logic.VpnStateService.State
import start.Host
import stubserver.ApiStubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var h: Host
    /**
     * JUnit builds a new test instance for each test, so every test edits its own fresh copy of
     * the data.
     */
    private val d = ApiStubServer.defaultData()
    private val sp get() = SPUtils.getInstance()
    private fun t(id: Int) = h.current.findViewById<TextView>(id).text.toString()
    private fun gone() = h.current.findViewById<View>(R.id.tv_disconnect).visibility == View.GONE
    private fun tap() { h.current.findViewById<View>(R.id.img_connect_state).performClick(); h.wait(0.1) }
    private fun launch(id: Long, pre: () -> Unit = {}) {
        sp.clear(); sp.put("NODE_ID", id); MyApp.nativeRefreshTime = 3
        // pre runs once the Host exists but before launch. It can therefore use h.server.url, and
        // what it saves is already there when MainActivity first shows.
        h = Host(d); pre(); h.launch()
        assertTrue(h.waitUntil { h.current is MainActivity })
    }
    private fun finish(state: String, toast: String) {
        assertTrue(h.waitUntil { h.current is FinishActivity })
        assertEquals(state, h.current.intent.getStringExtra("STATE"))
        assertTrue(ShadowToast.showedToast(toast))
        h.back()
    }

    @After fun close() = h.close()

    // J3 saved server and flag on resume; native ad 702106 at once, then every nativeRefreshTime s
    @Test fun mainScreen() {
        // Both the served config and MyApp.nativeRefreshTime are set to 3 in this test.
        d.getAsJsonObject("apps").getAsJsonObject("YOUR_APP_ID").getAsJsonObject("config").addProperty("nativeRefreshTime", "3")
        launch(3) { sp.put("NODE_NAME", "Japan"); sp.put("NODE_IMG", h.server.url + "flags/jp.png") }
        val ad = { h.current.findViewById<View>(R.id.native_ad).findViewById<TextView>(R.id.primary)?.text.toString() }
        // Changing pos_id in positions702106 marks each native ad load with its own suffix, so the
        // test can tell which load is showing.
        val use = { s: String -> PositionUtils.positions702106 = listOf(Position("google", 100, 100, pos_id = "ca-app-pub-test/702106-$s")) }
        assertEquals("Japan", t(R.id.tv_current_country))
        assertTrue(h.waitUntil { h.current.findViewById<ImageView>(R.id.img_current_country).drawable != null })
        assertTrue(h.waitUntil(1.0) { ad() == "Ad ca-app-pub-test/702106-a" })
        use("b")
        assertTrue(h.waitUntil(3.5) { ad().endsWith("-b") })
        use("c")
        // Refresh is every 3 s. Once "-b" shows, it must still be there 2.5 s later even though
        // "c" is already set, and "-c" must appear within the next second. So the loads follow the
        // refresh timer and are not triggered by the change.
        h.wait(2.5)
        assertTrue(ad().endsWith("-b"))
        assertTrue(h.waitUntil(1.0) { ad().endsWith("-c") })
    }

    // J4 connect: Connecting, ad wait, Connected with disconnect text and server name, finish SUCCESS; a tap meanwhile is ignored
    @Test fun connects() {
        launch(2)
        tap()
        assertEquals("Connecting", t(R.id.tv_state))
        // The real-time sleeps let the background ad-wait work go on, and the second tap lands
        // while the state is Connecting.
        Thread.sleep(300); h.wait(0.1); tap(); Thread.sleep(300)
        finish("SUCCESS", "Succeed")
        h.wait(2.0)
        // Still a single toast 2 s after the finish screen: the extra tap started no second
        // connection.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(State.CONNECTED, h.vpn.state)
        assertEquals(listOf("Connected", "Germany"), listOf(t(R.id.tv_state), t(R.id.tv_current_country)))
        assertFalse(gone())
    }

    // J5 disconnect by tap and by the notify.disconnect intent: Disconnecting, ad wait, Click Start, Disabled, finish
    @Test fun disconnects() {
        launch(2)
        // The same cycle runs twice: first disconnecting by tap, then by the notify.disconnect
        // intent delivered to the top activity.
        for (intent in listOf(false, true)) {
            tap(); finish("SUCCESS", "Succeed")
            if (intent) h.deliver(Intent("notify.disconnect")) else tap()
            assertTrue(t(R.id.tv_state) == "Disconnecting" && gone())
            // Half a second into Disconnecting the service must still be CONNECTED, because the ad
            // wait comes before the actual disconnect.
            h.wait(0.5)
            assertEquals(State.CONNECTED, h.vpn.state)
            // Disconnecting also ends on the finish screen with STATE SUCCESS, but with the
            // Disabled toast.
            finish("SUCCESS", "Disabled")
            assertEquals("Click Start" to State.DISABLED, t(R.id.tv_state) to h.vpn.state)
        }
    }

    // J4 errors: unknown node, then a blank gateway (service error): Click Start, toast, finish FAILED; the retry shows Connecting
    @Test fun fails() {
        launch(99)
        tap(); finish("FAILED", "Connection Failed")
        assertEquals("Click Start", t(R.id.tv_state))
        // This blanks b03 of the data's second node, whose id is 2, and NODE_ID is then pointed at
        // it. The test expects the service to end with LOOKUP_FAILED.
        d.getAsJsonArray("nodes")[1].asJsonObject.addProperty("b03", "")
        sp.put("NODE_ID", 2L)
        // The state is read right after the tap, before the failure shows, to prove the retry got
        // as far as Connecting.
        tap(); val retry = t(R.id.tv_state)
        finish("FAILED", "Connection Failed")
        // Two toasts in all, one for each failed attempt.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Click Start" to ErrorState.LOOKUP_FAILED, t(R.id.tv_state) to h.vpn.errorState)
        assertEquals("Connecting", retry)
    }

    // J4 closing the main screen during the ad wait: no failure shown, its button stops turning, the service no longer calls it
    @Test fun closesMidConnect() {
        launch(2)
        // Half a second after the tap the connection is still in its ad wait.
        tap(); h.wait(0.5)
        val m = h.current; val button = m.findViewById<View>(R.id.img_connect_state)
        // Going back closes the only activity, so the Host's stack becomes empty.
        h.back()
        // The connect button's rotation must not change after the close, which shows its animation
        // ended with the activity.
        val turn = button.rotation
        h.wait(0.5)
        assertTrue(h.closed && button.rotation == turn)
        // A state change after the close must neither start the finish screen from the destroyed
        // main activity nor show a toast.
        h.vpn.state = State.DISABLED
        assertTrue(shadowOf(m).nextStartedActivityForResult == null && ShadowToast.shownToastCount() == 0)
    }
}
