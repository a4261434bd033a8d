/*
 * Shows short toasts on the context from a_2.g(); showSuccess behaves exactly like show.
 */
package toast

import android.widget.Toast
import com.blankj.utilcode.util.a_2

object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) = Toast.makeText(a_2.g(), text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showSuccess(text: CharSequence?) = show(text)
}
