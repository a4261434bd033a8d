/*
 * Runs StandInServer in-process from the seed file. idleUntil alternates main-looper idling with
 * 10 ms sleeps until the condition holds, and fails after 10 s.
 */
package testutil

import android.os.Looper
import config.HostConfig
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.net.URI

/** The stand-in server in-process, on the port of the app's base url. */
object TestServer {
    fun seed(): String = File("stubs/server/seed.json").readText()

    /**
     * The base url needs an explicit port, since URI.port gives -1 without one.
     */
    fun start(seed: String = seed()) = StandInServer(seed, URI(HostConfig.getBaseUrl()).port)
}

/** Idles the main looper until the condition holds, for at most 10 s. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
