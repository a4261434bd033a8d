/*
 * Keeps at most one progress dialog open: show first dismisses any earlier one, and dismiss clears
 * the reference so repeated calls do nothing.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog

/** One loading dialog at a time, shown with a text until dismissed. */
object LoadingDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity, text: String) {
        dismiss()
        dialog = ProgressDialog.show(activity, null, text)
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
