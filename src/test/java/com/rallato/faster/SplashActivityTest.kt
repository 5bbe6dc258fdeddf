/*
 * Robolectric tests of app start: MyApp.onCreate's SDK initialisation, and SplashActivity's path
 * from loading config and ad placements to MainActivity. run resets shared static state and serves
 * ApiStubServer's default data with optional edits. It launches while the server is held busy,
 * then advances the looper until placements arrive or the splash finishes, and passes the elapsed
 * looper time to the test block.
 */
package com.rallato.faster

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.PositionUtils
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.internal.client.zzco
import com.google.android.gms.ads.internal.client.zzee
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rallato.faster.ui.MainActivity
import network.NetWorkUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.utils.VpnHelper
import start.Host
import start.findAll
import stubserver.ApiStubServer
import java.net.Socket
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Robolectric's SystemClock moves only as the main looper is advanced, so differences measure
     * looper time, not wall time.
     */
    private val now = { SystemClock.uptimeMillis() }

    private fun run(edit: (JsonObject, JsonObject) -> Unit = { _, _ -> }, fail: Boolean = false, test: Host.(Long) -> Unit) {
        // Static state left by earlier tests is reset, so each run starts with open ads off,
        // refresh time 10 and no placements. The disallowed list is a non-public field, so
        // reflection clears it.
        MyApp.openAdEnabled = false; MyApp.nativeRefreshTime = 10; PositionUtils.positions702105 = null
        (VpnHelper::class.java.getDeclaredField("disAllowedList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val d = ApiStubServer.defaultData()
        val app = d.getAsJsonObject("apps").getAsJsonObject("YOUR_APP_ID")
        // edit receives the app object and its config object and may change them before the server
        // starts.
        edit(app, app.getAsJsonObject("config"))
        // When fail is set, requests go to a path under "x/", which is how the server-error case
        // is produced.
        Host(d).use { h ->
            if (fail) NetWorkUtils.baseUrl = h.server.url + "x/"
            val u = URI(h.server.url)
            Socket(u.host, u.port).use { // holds the server's only thread, so no answer arrives during launch
                // The 300 ms sleep lets the server accept this half-sent request before launch.
                // Closing the socket at the end of use frees the server thread again.
                it.getOutputStream().write("GET / HTTP/1.1\r\n".toByteArray()); Thread.sleep(300); h.launch()
            }
            val v = findAll(h.current.findViewById(android.R.id.content))
            assertTrue(h.current is SplashActivity && v.any { it is ProgressBar })
            // Before any answer, the splash shows a progress bar, and the app name is its only
            // text.
            assertEquals(listOf(h.app.getString(R.string.app_name)), v.filterIsInstance<TextView>().map { it.text.toString() })
            val sp = h.current; val t = now(); val r = System.currentTimeMillis()
            // Polls for at most 10 s of real time, advancing the looper 1 ms per round, until
            // placements are set or the splash is finishing.
            while (PositionUtils.positions702105 == null && !sp.isFinishing && System.currentTimeMillis() - r < 10000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); Thread.sleep(5)
            }
            val e = now() - t
            h.wait(0.001)
            h.test(e)
        }
    }

    // J1 MyApp.onCreate: first call queues and sets up once, a second only queues; idle tells all; once initialised, no queue
    @Test fun appInit() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        val c = zzee.c().apply { a.clear(); d = false; e = false; c = null }
        // callback is not public in zzco, so it is read by reflection to check that the same
        // object is kept across calls.
        val cb = zzco::class.java.getDeclaredField("callback").apply { isAccessible = true }
        app.onCreate()
        val s = c.c; val first = cb.get(s)
        // After the first onCreate, a holds one listener and c holds an object whose callback is
        // set.
        assertTrue(c.d && !c.e && c.a.size == 1 && first != null)
        var told = 0
        c.a.add(OnInitializationCompleteListener { told++ })
        app.onCreate()
        // The test adds a listener and a second onCreate adds one more, giving 3. c and its
        // callback must stay the same objects, and no listener has been called yet.
        assertTrue(c.d && c.a.size == 3 && c.c === s && cb.get(s) === first && told == 0)
        looper.idle()
        // Idling the looper runs the pending work, which empties a and calls the test's listener
        // exactly once.
        assertTrue(c.e && !c.d && c.a.isEmpty() && told == 1)
        app.onCreate()
        // A third onCreate after that leaves a empty.
        assertTrue(!c.d && c.a.isEmpty())
    }

    // J2 splash applies config and placements, shows the open ad, then MainActivity well under 3 s
    @Test fun splash() = run({ _, c -> c.addProperty("isOpenYinDuSet", "1") }) {
        assertTrue(waitUntil(1.0) { current is MainActivity })
        // The refresh time was reset to 10 and the disallowed list cleared in run, so 30 and the
        // two packages must have come from the server's data.
        assertTrue(waitUntil { MyApp.nativeRefreshTime == 30 })
        assertTrue(MyApp.openAdEnabled)
        assertEquals(listOf("com.android.vending", "com.google.android.gms"), VpnHelper.getDisAllowedList())
        // The first 702105 position carries its key as placementId, set while the placements were
        // applied.
        assertEquals("ca-app-pub-test/702105-a" to "702105", PositionUtils.positions702105!![0].let { it.pos_id to it.placementId })
    }

    // J2 branches: no ad config → MainActivity at once (non-numeric refresh time keeps 10); no 702105 → after 3 s, none if closed before; server error → at once
    @Test fun branches() {
        // An empty channels list gives no ad config. "x" cannot be read as a number, so the
        // refresh time must stay 10.
        run({ a, c -> a.add("channels", JsonArray()); c.addProperty("isOpenYinDuSet", "1"); c.addProperty("nativeRefreshTime", "x") }) { t ->
            assertTrue(current is MainActivity && t < 1000 && PositionUtils.positions702105 == null)
            assertTrue(waitUntil { MyApp.openAdEnabled })
            wait(0.5)
            assertEquals(10, MyApp.nativeRefreshTime)
        }
        // Without a 702105 key the placement list is empty rather than null. The splash then waits
        // about 3 s: it is still there at 2.9 s and gone within another 0.3 s.
        run({ a, _ -> a.getAsJsonObject("pos").remove("702105") }) {
            assertTrue(PositionUtils.positions702105!!.isEmpty())
            wait(2.9)
            assertTrue(current is SplashActivity)
            assertTrue(waitUntil(0.3) { current is MainActivity })
        }
        run({ a, _ -> a.getAsJsonObject("pos").remove("702105") }) {
            // Going back before the 3 s are up closes the splash, and nothing is started
            // afterwards.
            val sp = current; back(); wait(3.5)
            assertTrue(closed && shadowOf(sp).nextStartedActivityForResult == null)
        }
        // Even when requests fail, MainActivity must follow in under a second of looper time.
        run(fail = true) { t -> assertTrue(current is MainActivity && t < 1000) }
    }
}
