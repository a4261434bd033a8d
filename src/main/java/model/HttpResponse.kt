/*
 * Pairs a status code with a nullable body that is read through body().
 */
package model

/** The status code and body of a plain GET; the code is -1 when the request failed. */
class HttpResponse<T>(val code: Int, private val body: T?) {
    fun body(): T? = body
}
