/*
 * Writes debug messages to logcat, always under the fixed tag "nd37".
 */
package log

import android.util.Log

object Logger {
    fun debug(message: String) {
        Log.d("nd37", message)
    }
}
