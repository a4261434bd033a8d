/*
 * Replaces the system clipboard's primary clip with the text, as a plain-text clip labeled "text".
 */
package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.a_2

object ClipboardUtils {
    fun copy(text: CharSequence?) {
        val clipboard = a_2.g().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
