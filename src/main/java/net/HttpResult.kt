/*
 * HttpSender treats a non-null body as success; otherwise it reads message.
 */
package net

/** The parsed body of an answer, or, when there is none, the message of what failed. */
class HttpResult<T>(private val body: T?, val message: String?) {
    fun body(): T? = body
}
