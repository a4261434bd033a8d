/*
 * Builds a vertical layout of the message text and a confirm button, puts it into a plain Dialog
 * and shows it. The listener decides what confirm does, including calling dismiss on the popup it
 * receives.
 */
package popup

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A message with one confirm button; the button's click goes to the listener with this popup. */
class MessagePopup(private val text: String, private val gravity: Int, private val listener: OnConfirmListener) {

    fun interface OnConfirmListener {
        fun onConfirm(view: View, popup: MessagePopup)
    }

    private var dialog: Dialog? = null

    fun show(context: Context) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).also {
            it.text = text
            it.gravity = gravity
        })
        layout.addView(Button(context).also {
            it.text = "确定"
            // Inside also the receiver is unchanged, so this refers to the MessagePopup and not to
            // the button.
            it.setOnClickListener { view -> listener.onConfirm(view, this) }
        })
        dialog = Dialog(context).also {
            it.setContentView(layout)
            it.show()
        }
    }

    fun dismiss() {
        // Before show there is no dialog, so this does nothing.
        dialog?.dismiss()
    }
}
