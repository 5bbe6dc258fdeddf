/*
 * Robolectric tests that drive the app through a Host from the main screen to the finish screen
 * and the about screen, then check views, activity results and private fields. setUp clears
 * SPUtils preferences, so no node is saved at the start, and sets the MyApp flags. It then
 * launches a fresh Host and keeps the MainActivity in m, so later checks can test that going back
 * returns to that same instance. finish() saves a node id and taps the connect button, then waits
 * for FinishActivity, which every test here needs. tearDown closes the Host, which destroys
 * whatever activities are left.
 */
package com.rallato.faster.ui

import adgoogle.GoogleInterAd
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.rallato.faster.MyApp
import com.rallato.faster.R
import com.rallato.faster.ads.InterAdLoader
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.logic.VpnStateService.State
import start.Host

@RunWith(RobolectricTestRunner::class)
class FinishAboutTest {
    private lateinit var h: Host
    private lateinit var m: Activity
    /**
     * Each tap lets 0.1 s pass on the app's clock, so Host.route can start or finish whatever
     * activity the click asked for before the next check.
     */
    private fun tap(id: Int) { h.current.findViewById<View>(id).performClick(); h.wait(0.1) }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Robolectric's shadow records which drawable resource built the ImageView's drawable, so the
     * result can be compared with R.drawable ids.
     */
    private fun img(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId
    private fun finish(id: Long): Activity {
        // The node id is saved before the tap that connects. In these tests 1 is expected to
        // succeed and 99 to fail.
        SPUtils.getInstance().put("NODE_ID", id); tap(R.id.img_connect_state)
        assertTrue(h.waitUntil { h.current is FinishActivity })
        return h.current
    }

    @Before fun setUp() {
        // The flags are set before launch, so they already hold when the first screen shows.
        SPUtils.getInstance().clear(); MyApp.openAdEnabled = false; MyApp.nativeRefreshTime = 10
        h = Host().launch()
        assertTrue(h.waitUntil { h.current is MainActivity })
        m = h.current
    }

    @After fun tearDown() = h.close()

    // J8 finish screen after connecting: success look, rings turn, native ad, interstitial loaded; back → CANCELED, ad released, rings stop
    @Test fun finishScreen() {
        val f = finish(1)
        assertEquals("Success" to R.drawable.success_ring_three, text(f, R.id.tv_state) to img(f, R.id.img_quan3))
        h.wait(0.5)
        // After 0.5 s the rings have turned in opposite directions: img_quan1 below zero and
        // img_quan2 above it. Host pauses the choreographer, so only the app clock moves them.
        assertTrue(f.findViewById<View>(R.id.img_quan1).rotation < 0 && f.findViewById<View>(R.id.img_quan2).rotation > 0)
        assertEquals("Ad ca-app-pub-test/702103-a", text(f, R.id.primary))
        // adManager is private in FinishActivity, so reflection reaches its InterAdLoader and that
        // loader's GoogleInterAd. The GoogleInterAd's own private ad field holds the loaded ad,
        // which must be non-null now and null after going back.
        val ad = (FinishActivity::class.java.getDeclaredField("adManager").apply { isAccessible = true }.get(f) as InterAdLoader).ad as GoogleInterAd
        val held = GoogleInterAd::class.java.getDeclaredField("ad").apply { isAccessible = true }
        assertTrue(ad.isLoaded() && held.get(ad) != null)
        tap(R.id.bt_back)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(f).resultCode)
        // Going back must return to the very MainActivity from setUp, not a new one, and must
        // leave the VPN connected.
        assertTrue(h.current === m && held.get(ad) == null && h.vpn.state == State.CONNECTED)
        // The rotation read after going back must stay the same over another 0.5 s, which shows
        // the ring animation stopped with the screen.
        val ring = f.findViewById<View>(R.id.img_quan1).rotation
        h.wait(0.5)
        assertEquals(ring, f.findViewById<View>(R.id.img_quan1).rotation)
    }

    // J8 branches: no STATE → success; failed connection → failed look; general button → node list (9812) → pick → RESULT_OK → main reconnects to it
    @Test fun failedAndPick() {
        // The activity is built directly, outside Host, with a plain intent, so it gets no STATE
        // extra.
        assertEquals("Success", text(Robolectric.buildActivity(FinishActivity::class.java).setup().get(), R.id.tv_state))
        val e = finish(99)
        assertEquals("Failed", text(e, R.id.tv_state))
        // In the failed look all three rings get failed drawables, and the order runs from
        // img_quan1 to img_quan3.
        assertEquals(listOf(R.drawable.failed_icon_three, R.drawable.failed_icon_two, R.drawable.failed_icon),
            listOf(R.id.img_quan1, R.id.img_quan2, R.id.img_quan3).map { img(e, it) })
        // Return to main before connecting again with node 1.
        h.back()
        val f = finish(1)
        tap(R.id.tv_node_list)
        val rv = h.current.findViewById<RecyclerView>(R.id.rv_node)
        assertTrue(h.current is NodeListActivity && h.waitUntil { rv.adapter!!.itemCount == 5 })
        // Row 1 holds Germany in the default node list.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.modeLayout).performClick()
        assertTrue(h.waitUntil { h.current === m })
        // RESULT_OK on the finish screen and then CONNECTING right away show that main starts the
        // new connection as soon as it receives the result.
        assertEquals(Activity.RESULT_OK, shadowOf(f).resultCode)
        assertEquals(State.CONNECTING, h.vpn.state)
        assertTrue(h.waitUntil { h.vpn.state == State.CONNECTED && h.current is FinishActivity })
        assertEquals("Germany", text(m, R.id.tv_current_country))
    }

    // J9 menu opens about with its version; its back closes it
    @Test fun about() {
        tap(R.id.btn_menu)
        val a = h.current
        assertTrue(a is AboutActivity)
        assertEquals("Version:V1.0.1", text(a, R.id.textView))
        tap(R.id.imageView)
        // isFinishing shows that the about screen finished itself rather than staying under main.
        assertTrue(a.isFinishing && h.current === m)
    }
}
