/*
 * Runs one GET per execute on a new thread and posts the outcome to the main looper, choosing
 * onSuccess for 2xx codes and onError for all others.
 */
package http

import android.os.Handler
import android.os.Looper
import callback.ResponseCallback
import model.HttpResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** A plain GET on a background thread; the answer goes to the callback on the main thread. */
class HttpRequest private constructor(private val url: String) {

    companion object {
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun get(url: String) = HttpRequest(url)
    }

    fun execute(callback: ResponseCallback) {
        thread {
            val response = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                val code = conn.responseCode
                // For non-2xx codes the body is read from the error stream, which may be null, and
                // then the body stays null.
                HttpResponse(code, (if (code in 200..299) conn.inputStream else conn.errorStream)?.reader()?.readText())
            } catch (e: IOException) {
                // A connection failure becomes code -1, which the 200..299 check below sends to
                // onError.
                HttpResponse<String>(-1, null)
            }
            main.post { if (response.code in 200..299) callback.onSuccess(response) else callback.onError(response) }
        }
    }
}
