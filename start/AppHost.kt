/*
 * Interactive runner that launches the app in a Host under Robolectric and turns each line of
 * standard input into a user action on the top activity. It stops at quit, at the end of input or
 * once the last activity has closed. Lines are split on whitespace. A failing command prints its
 * exception, and the loop goes on. tap finds a view by its resource id name, optionally inside a
 * list row. screen prints the visible texts and the toasts new since the last screen, then saves a
 * PNG of the window.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start: runs the app in its host (Robolectric) and reads user actions from standard input,
 * one a line, until `quit`: `tap ID` / `tap ID N` (row N of a list), `back`, `intent ACTION`,
 * `wait S`, `screen`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppHost {
    private var toastsSeen = 0
    private var shots = 0

    @Test
    fun run() = Host().launch().use { host ->
        println("started ${host.current.javaClass.name}; commands: tap ID [N], back, intent ACTION, wait S, screen, quit")
        while (true) {
            // readLine gives null at the end of input, which ends the loop just as quit does. An
            // empty line splits into one empty word and does nothing.
            val words = (readLine() ?: break).trim().split(Regex("\\s+"))
            try {
                when (words[0]) {
                    "quit" -> break
                    "tap" -> tap(host, words[1], words.getOrNull(2)?.toInt())
                    "back" -> host.back()
                    "intent" -> host.deliver(Intent(words[1]))
                    "wait" -> host.wait(words[1].toDouble())
                    "screen" -> screen(host)
                    "" -> {}
                    else -> println("unknown command: ${words[0]}")
                }
            } catch (e: Exception) {
                println("error: $e")
            }
            // The loop stops once back or a finish has emptied the Host's stack, since current
            // would fail after that.
            if (host.closed) break
        }
    }

    private fun tap(host: Host, name: String, row: Int?) {
        val activity = host.current
        // The name is resolved to an id of this app's package. An unknown name gives 0, which
        // matches no view, so the "no view" message prints.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        var root: View = activity.window.decorView
        if (row != null) {
            // The first RecyclerView in the window is used. Scrolling plus a short wait let row N
            // get a view holder before it is read.
            val list = findAll(root).filterIsInstance<RecyclerView>().first()
            list.scrollToPosition(row)
            host.wait(0.1)
            root = list.findViewHolderForAdapterPosition(row)!!.itemView
        }
        val view = root.findViewById<View>(id) ?: return println("no view $name on this screen")
        view.performClick()
        host.wait(0.1)
    }

    private fun screen(host: Host) {
        val activity = host.current
        println("screen: ${activity.javaClass.name}")
        findAll(activity.window.decorView).filter { it is TextView && it.isShown && it.text.isNotEmpty() }
            .forEach { println("  text: ${(it as TextView).text}") }
        val toasts = shadowOf(host.app).shownToasts
        // ShadowToast keeps each toast's text in a private field, which is read here by
        // reflection.
        val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        // toastsSeen counts the toasts already printed, so each screen lists only the new ones.
        toasts.drop(toastsSeen).forEach { println("  toast: ${text.get(shadowOf(it))}") }
        toastsSeen = toasts.size
        val root = activity.window.decorView
        // A window that is not yet laid out has zero size, which Bitmap.createBitmap rejects, so
        // then no PNG is written.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Files are numbered from 1 in each run and go to target/screens under the working
            // directory.
            val file = File("target/screens/screen-${++shots}.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  png: $file")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // run() goes through JUnit so that the Robolectric runner sets up Android first; the
            // process exits with 0 only when the run succeeded.
            val result = JUnitCore().run(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** The view and every view below it. */
fun findAll(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()
