/*
 * Sets the content in init, so the layout is in place before any call to show.
 */
package uikit

import android.app.Dialog
import android.content.Context
import com.rallato.faster.databinding.DialogLoadingBinding

/**
 * A dialog showing the dialog_loading layout.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
    }
}
