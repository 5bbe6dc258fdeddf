/*
 * Plays the system's part for the tests and for AppHost. A Host owns the API server, a bound
 * VpnStateService and a stack of activity controllers, with the top activity last. Each action
 * (launch, back, deliver, every step of wait) ends in route. route takes the activities the top
 * one started and any entry that is finishing, and applies them until nothing is pending. The
 * order of use is: create it, call launch once, drive it, then close it to destroy the remaining
 * activities and stop the server.
 */
package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.google.gson.JsonObject
import network.NetWorkUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import stubserver.ApiStubServer
import java.io.Closeable
import java.time.Duration

/**
 * The host's part that Android plays on a device, done here under Robolectric: it runs the API
 * stand-in and points the app at it, binds VpnStateService when the app asks, launches the
 * manifest's launcher activity, starts each activity the app starts, finishes the ones it finishes
 * and hands results back to the activity that asked for them.
 */
class Host(data: JsonObject = ApiStubServer.defaultData()) : Closeable {
    /**
     * requester and requestCode say where a result goes. launch uses -1, and no result is passed
     * on for a negative code.
     */
    private class Entry(val controller: ActivityController<out Activity>, val requester: Entry?, val intent: Intent, val requestCode: Int)

    val app = RuntimeEnvironment.getApplication()
    val server = ApiStubServer(data).start()
    val vpn: VpnStateService = Robolectric.setupService(VpnStateService::class.java)
    private val stack = ArrayList<Entry>()

    /**
     * The stack is empty once the last activity has finished or close has run, and current then
     * throws.
     */
    val closed get() = stack.isEmpty()

    /** The activity on top, the one a user sees. */
    val current: Activity get() = stack.last().controller.get()

    init {
        // frames follow the app's clock, so an animation doesn't move it on by itself
        ShadowChoreographer.setPaused(true)
        /**
         * This is set in init, before launch, so requests made from the first screen on go to the
         * server's loopback URL.
         */
        NetWorkUtils.baseUrl = server.url
        /**
         * A bind to VpnStateService gets the binder of vpn, so the app and the test share that one
         * service instance.
         */
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), vpn.onBind(Intent()))
    }

    /** Starts the launcher activity of the manifest, as the system does when the user opens the app. */
    fun launch(): Host {
        // The launcher intent names its component, so start can build it. It has no requester, and
        // its code is -1.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
        route()
        return this
    }

    /** Lets [seconds] pass on the app's clock, with short real pauses so network answers arrive. */
    fun wait(seconds: Double) {
        // The main looper is paused, so idleFor moves the clock on in steps of at most 100 ms. The
        // 5 ms real sleep gives the server and other threads time to post their answers. route
        // after each step applies any started or finished activity. Example: wait(0.25) runs steps
        // of 100, 100 and 50 ms.
        val end = SystemClock.uptimeMillis() + (seconds * 1000).toLong()
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(100, end - SystemClock.uptimeMillis())))
            Thread.sleep(5)
            route()
        }
    }

    /** Waits until [done] holds, for at most [seconds] of the app's clock; returns whether it held. */
    fun waitUntil(seconds: Double = 15.0, done: () -> Boolean): Boolean {
        val end = SystemClock.uptimeMillis() + (seconds * 1000).toLong()
        // done is checked once more at the end, so a condition met on the last step still counts.
        while (!done() && SystemClock.uptimeMillis() < end) wait(0.1)
        return done()
    }

    /** Delivers an intent to the current screen, as a notification does. */
    fun deliver(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        (stack.last().controller as ActivityController<Activity>).newIntent(intent)
        route()
    }

    fun back() {
        current.onBackPressed()
        route()
    }

    private fun start(intent: Intent, requester: Entry?, requestCode: Int) {
        // The component's class must be on the class path. setup() creates, starts and resumes the
        // new activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()
        // The order follows a device: the old top pauses, the new activity comes up, and only then
        // does the old one stop.
        below?.controller?.pause()
        stack += Entry(Robolectric.buildActivity(cls, intent).setup(), requester, intent, requestCode)
        below?.controller?.stop()
        // Idling runs whatever the new activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun finish(entry: Entry) {
        // Only a top entry needs pausing, and only then is the one below restarted. A finishing
        // entry lower in the stack is just removed.
        val top = entry === stack.last()
        if (top) entry.controller.pause()
        stack.remove(entry)
        val below = if (top) stack.lastOrNull()?.controller?.restart()?.start() else null
        val requester = entry.requester
        // A result is sent only when one was asked for and the requester is still on the stack. It
        // carries the finished activity's own code and data and arrives before the activity below
        // resumes, as onActivityResult comes before onResume on a device.
        if (entry.requestCode >= 0 && requester != null && requester in stack) {
            val finished = shadowOf(entry.controller.get())
            shadowOf(requester.controller.get()).receiveResult(entry.intent, finished.resultCode, finished.resultIntent)
        }
        below?.resume()
        // The finished activity is stopped and destroyed last, after its result has been read.
        entry.controller.stop().destroy()
    }

    /** Starts what the app started and finishes what it finished, until nothing is left to do. */
    private fun route() {
        while (stack.isNotEmpty()) {
            // Robolectric queues the intents an activity started, and each call here takes the
            // next one.
            val started = shadowOf(current).nextStartedActivityForResult
            when {
                // With nothing started, the lowest finishing entry is finished and the loop looks
                // again. When nothing is finishing, route returns.
                started == null -> finish(stack.firstOrNull { it.controller.get().isFinishing } ?: return)
                started.intent.component == null -> {
                    // a system screen, the VPN consent dialog: the user accepts it, and it is remembered
                    ShadowVpnService.setPrepareResult(null)
                    // RESULT_OK goes back to the current activity, matched by the intent it
                    // started.
                    shadowOf(current).receiveResult(started.intent, Activity.RESULT_OK, null)
                }
                else -> start(started.intent, stack.last(), started.requestCode)
            }
        }
    }

    override fun close() {
        // Activities are taken down from the top, each paused, stopped and destroyed, before the
        // server stops.
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        server.stop()
    }
}
