/*
 * Runs each request on a cached thread pool: it builds the url from the base url and the path,
 * writes the params, stores any Set-Cookie, then parses 2xx bodies with Gson into the request's
 * response type. Every outcome, exceptions included, becomes an HttpResult posted to the main
 * thread, where onSuccess or onFailure runs before onComplete. SessionUtils.cookie is the state
 * that requests share.
 */
package net

import android.os.Handler
import android.os.Looper
import callback.HttpCallback
import com.google.gson.Gson
import com.oblaria.httpclient.model.BaseReq
import com.oblaria.httpclient.model.BaseResp
import config.HostConfig
import session.SessionUtils
import java.io.File
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The one sender for every BaseReq: posts its params as a form (multipart when it has files) to
 * the base url, parses the body into its response type and keeps the server's session cookie in
 * SessionUtils. Callbacks run on the main thread, onComplete last.
 */
object HttpSender {
    private const val BOUNDARY = "TmdFormBoundary7MA4YWxk"
    private val main = Handler(Looper.getMainLooper())
    private val pool = Executors.newCachedThreadPool()
    private val gson = Gson()

    @JvmStatic
    fun <T> send(req: BaseReq<T>, callback: HttpCallback<BaseResp<T>>) {
        val url = HostConfig.getBaseUrl() + req.path
        pool.execute {
            val result: HttpResult<BaseResp<T>> = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 10000
                conn.readTimeout = 20000
                conn.doOutput = true
                // Sent only after an earlier answer has set a cookie.
                SessionUtils.cookie?.let { conn.setRequestProperty("Cookie", it) }
                val files = req.files
                conn.setRequestProperty("Content-Type", if (files.isEmpty()) "application/x-www-form-urlencoded"
                        else "multipart/form-data; boundary=$BOUNDARY")
                conn.outputStream.use { if (files.isEmpty()) it.write(form(req.params)) else multipart(it, req.params, files) }
                // Stored for every answer, error codes included; only the name=value part is kept,
                // so "id=abc; Path=/" becomes "id=abc".
                conn.getHeaderField("Set-Cookie")?.let { SessionUtils.cookie = it.substringBefore(';') }
                // A non-2xx code becomes a failure with a message such as "HTTP 500"; parse errors
                // land in the catch below, whose message is e.toString().
                if (conn.responseCode !in 200..299) HttpResult(null, "HTTP ${conn.responseCode}")
                else HttpResult(gson.fromJson<BaseResp<T>>(conn.inputStream.reader().readText(), req.responseType), null)
            } catch (e: Exception) {
                HttpResult(null, e.toString())
            }
            main.post {
                // Gson gives null for an empty body, so an empty 2xx answer also goes to
                // onFailure, with a null message.
                if (result.body() != null) callback.onSuccess(result) else callback.onFailure(result)
                callback.onComplete()
            }
        }
    }

    /**
     * Null values are dropped and the rest are URL-encoded, so {a="1", b=null, c="x y"} gives
     * "a=1&c=x+y".
     */
    private fun form(params: Map<String, String?>) = params.filterValues { it != null }.entries
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
            .toByteArray()

    private fun multipart(out: OutputStream, params: Map<String, String?>, files: Map<String, File>) {
        fun part(name: String, extra: String = "") =
                out.write("--$BOUNDARY\r\nContent-Disposition: form-data; name=\"$name\"$extra\r\n\r\n".toByteArray())
        // Text parts come first, with null values skipped, then one octet-stream part per file
        // named by its map key; the closing boundary ends the body.
        params.forEach { (name, value) ->
            if (value != null) {
                part(name)
                out.write("$value\r\n".toByteArray())
            }
        }
        files.forEach { (name, file) ->
            part(name, "; filename=\"${file.name}\"\r\nContent-Type: application/octet-stream")
            file.inputStream().use { it.copyTo(out) }
            out.write("\r\n".toByteArray())
        }
        out.write("--$BOUNDARY--\r\n".toByteArray())
    }
}
