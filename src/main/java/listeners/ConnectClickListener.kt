/*
 * Holds the activity and forwards every click, whatever view it comes from, to the activity's
 * connect method.
 */
package listeners

import android.view.View
import com.rallato.faster.ui.MainActivity

/**
 * The connect button: connects, or disconnects when already connected.
 */
class ConnectClickListener(private val main: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        main.connect()
    }
}
