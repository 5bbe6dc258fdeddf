/*
 * Uses the held MainActivity as both the context and the starter, so each click opens the about
 * screen on top of it.
 */
package listeners

import android.content.Intent
import android.view.View
import com.rallato.faster.ui.AboutActivity
import com.rallato.faster.ui.MainActivity

/**
 * The menu button: opens the about screen.
 */
class MenuClickListener(private val main: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        main.startActivity(Intent(main, AboutActivity::class.java))
    }
}
