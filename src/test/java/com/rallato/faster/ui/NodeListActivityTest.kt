/*
 * Robolectric tests of the node list screen, which is opened from the main screen's server bar.
 * open() gives each Host its own data copy with NODE_ID 3 saved. Only after the main screen shows
 * does it set MyApp.openAdEnabled and apply edit, so these changes reach only the requests made
 * once the list opens. The row helpers read through the RecyclerView's view holders, and loaded
 * waits for the adapter count so that rows are bound before they are read.
 */
package com.rallato.faster.ui

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.PositionUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.rallato.faster.MyApp
import com.rallato.faster.R
import com.rallato.faster.bean.Position
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Host
import stubserver.ApiStubServer
import uikit.LoadingDialog

@RunWith(RobolectricTestRunner::class)
class NodeListActivityTest {
    private lateinit var h: Host
    private val sp get() = SPUtils.getInstance()
    private val rv get() = h.current.findViewById<RecyclerView>(R.id.rv_node)
    /**
     * Only positions with a bound view holder can be read; for any other position the !! fails the
     * test.
     */
    private fun row(n: Int) = rv.findViewHolderForAdapterPosition(n)!!.itemView
    private fun <T : View> row(n: Int, id: Int) = row(n).findViewById<T>(id)
    /**
     * Returns whether the count was reached. The extra 0.3 s on the app clock lets the rows bind
     * after the adapter changes.
     */
    private fun loaded(n: Int) = h.waitUntil { rv.adapter!!.itemCount == n }.also { h.wait(0.3) }
    private fun rows() = (0 until rv.adapter!!.itemCount).map { row<TextView>(it, R.id.countryName).text.toString() }

    // Opens the list from the main screen's server bar, with openAdEnabled = local and the data edited after the splash
    private fun open(local: Boolean = false, edit: (JsonObject) -> Unit = {}) {
        sp.clear(); sp.put("NODE_ID", 3L)
        val d = ApiStubServer.defaultData()
        h = Host(d).launch()
        assertTrue(h.waitUntil { h.current is MainActivity })
        // These changes come after the splash and main screen, so they affect only what the list
        // screen loads.
        MyApp.openAdEnabled = local; edit(d)
        h.current.findViewById<View>(R.id.layout_server).performClick(); h.wait(0.1)
        assertTrue(h.current is NodeListActivity)
    }

    @After fun close() = h.close()

    // J6 rows with name, flag, delay; saved node checked; pings fill delays (unreachable → -1ms); native ad 702108; back leaves
    @Test fun listsNodes() {
        // A name in the reserved .invalid domain never resolves, so row 3's ping is the one
        // expected to end in -1ms.
        open { it.getAsJsonArray("nodes")[3].asJsonObject.addProperty("b03", "nohost.invalid") }
        assertTrue(loaded(5) && h.waitUntil { row<TextView>(3, R.id.delay).text == "-1ms" })
        assertEquals(listOf("United States", "Germany", "Japan", "Singapore", "Canada"), rows())
        // NODE_ID 3 from open() is Japan, at position 2, so only that row is checked.
        assertEquals(listOf(2), (0..4).filter { row<CheckBox>(it, R.id.checkbox).isChecked })
        assertEquals(listOf("--ms", "--ms", "--ms", "-1ms", "--ms"), (0..4).map { row<TextView>(it, R.id.delay).text.toString() })
        assertNotNull((h.current as NodeListActivity).executor)
        assertTrue(h.waitUntil { row<ImageView>(0, R.id.nodeFlag).drawable != null })
        assertEquals("Ad ca-app-pub-test/702108-a", h.current.findViewById<View>(R.id.native_ad).findViewById<TextView>(R.id.primary).text)
        h.current.findViewById<View>(R.id.bt_back).performClick(); h.wait(0.1)
        assertTrue(h.current is MainActivity)
    }

    // J7 a tap checks that row alone, saves the node, shows the dialog until the ad loads, returns RESULT_OK; main shows it
    @Test fun picksNode() {
        open()
        assertTrue(loaded(5))
        val list = h.current
        row<View>(1, R.id.modeLayout).performClick(); h.wait(0.1)
        assertEquals(listOf(1), (0..4).filter { row<CheckBox>(it, R.id.checkbox).isChecked })
        // Picking row 1 saves id 2, its name and a flag URL served by this Host's server.
        assertEquals(listOf("2", "Germany", h.server.url + "flags/de.png"), listOf(sp.getLong("NODE_ID").toString(), sp.getString("NODE_NAME"), sp.getString("NODE_IMG")))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        // The dialog stays up while the ad loads, and up to 2 s are allowed before the list hands
        // back to main.
        assertTrue(h.waitUntil(2.0) { h.current is MainActivity })
        assertFalse(dialog.isShowing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals("Germany", h.current.findViewById<TextView>(R.id.tv_current_country).text)
    }

    // J6/J7 rules: local nodes when openAdEnabled; a failed request leaves the list empty; an ad that never loads closes at 11 s
    @Test fun rules() {
        // With openAdEnabled true the list holds the local nodes only, two in this data.
        open(true)
        assertTrue(loaded(2))
        assertEquals(listOf("United States", "Japan"), rows())
        // Each part closes its Host before the next open(), because open() builds a new Host and
        // replaces h.
        h.close()
        // Without "nodes" every later server request fails, because the handler reads that array
        // before it answers. After 3 s the list must therefore still be empty.
        open { it.remove("nodes") }
        h.wait(3.0)
        assertEquals(0, rv.adapter!!.itemCount)
        h.close()
        open { PositionUtils.positions702109 = listOf(Position("google", 100, 100, pos_id = "")) }
        assertTrue(loaded(5))
        // The list is still open 9.6 s after the tap, and within 2 s more it returns to main,
        // which brackets the 11 s limit.
        row<View>(0, R.id.modeLayout).performClick(); h.wait(9.5)
        assertTrue(h.current is NodeListActivity)
        assertTrue(h.waitUntil(2.0) { h.current is MainActivity })
    }
}
