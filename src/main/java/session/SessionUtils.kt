/*
 * Volatile because HttpSender writes and reads it on pool threads.
 */
package session

/** The server's session cookie: the sender stores it and sends it back with every request. */
object SessionUtils {
    @Volatile
    var cookie: String? = null

    fun clear() {
        cookie = null
    }
}
