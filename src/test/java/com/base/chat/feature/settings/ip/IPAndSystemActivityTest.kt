/*
 * Robolectric tests of IPAndSystemActivity. One test checks the device, app and user-id values and
 * the copying of the id; the others serve the IP lookup services from a local HTTPS server and
 * check the shown result. serve makes a key pair with the JDK's keytool and uses it both as the
 * server key and as the trust store. It also sets it as HttpsURLConnection's default socket
 * factory, so that connections made through it trust the local server.
 */
package com.base.chat.feature.settings.ip

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.idleUntil
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The lookup hosts resolve to this machine (surefire's jdk.net.hosts.file); a local HTTPS server
 * on 443 answers for them with a certificate that this test makes and trusts.
 */
@RunWith(RobolectricTestRunner::class)
class IPAndSystemActivityTest {
    private var server: HttpsServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /** Answers by host and path: status and body; anything else is a 404. */
    private fun serve(answers: Map<String, Pair<Int, String>>) {
        val store = File("target/ip-lookup.p12")
        // keytool fails if the alias already exists, so a store left from an earlier run is
        // removed first.
        store.delete()
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        // The SAN lists all four lookup hosts, so one certificate passes the hostname check on
        // each of them.
        val made = ProcessBuilder(keytool, "-genkeypair", "-keystore", store.path, "-storetype", "PKCS12",
                "-storepass", "changeit", "-alias", "ip", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=myip.ipip.net",
                "-ext", "SAN=dns:myip.ipip.net,dns:icanhazip.com,dns:ipecho.net,dns:ipinfo.io").inheritIO().start().waitFor()
        assertEquals(0, made)
        val keys = KeyStore.getInstance("PKCS12")
        store.inputStream().use { keys.load(it, "changeit".toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagers.init(keys, "changeit".toCharArray())
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The same store serves as the trust store, so the self-made certificate is trusted.
        trustManagers.init(keys)
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keyManagers.keyManagers, trustManagers.trustManagers, null)
        // This applies to the whole process: every later HttpsURLConnection in this JVM uses this
        // factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { exchange ->
                val (code, body) = answers[exchange.requestHeaders.getFirst("Host") + exchange.requestURI.path] ?: (404 to "")
                val bytes = body.toByteArray()
                // For the empty 404 body, a length of 0 makes the server send chunked output,
                // which ends when the stream closes.
                exchange.sendResponseHeaders(code, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    private fun launch() = Robolectric.buildActivity(IPAndSystemActivity::class.java).setup().get()

    @Test
    fun showsTheSystemAndAppValuesAndCopiesThem() {
        val activity = launch()
        val binding = activity.binding
        assertEquals(Build.BRAND, binding.tvBrand.text.toString())
        assertEquals(Build.MODEL, binding.tvModel.text.toString())
        assertEquals(Build.VERSION.RELEASE, binding.tvOsVersion.text.toString())
        assertEquals("35", binding.tvSdkVersion.text.toString())
        assertEquals("聊天", binding.tvAppName.text.toString())
        assertEquals("v 1.0", binding.tvVersionName.text.toString())
        assertEquals("1", binding.tvVersionCode.text.toString())
        binding.btnCopyUserId.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(binding.tvUserId.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制 ${binding.tvUserId.text} 成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun jsonLookupShowsTwoLocationsAndTheIp() {
        serve(mapOf("myip.ipip.net/json" to (200 to """{"ret":"ok","data":{"ip":"203.0.113.7","location":["中国","上海","上海"]}}""")))
        val activity = launch()
        idleUntil { activity.binding.tvIp.text.toString() == "中国 上海 203.0.113.7" }
    }

    @Test
    fun failedJsonLookupFallsBackToThePlainServicesInOrder() {
        // The JSON service answers 500 and icanhazip answers 503, so ipecho's answer is the first
        // that succeeds, and ipinfo's value must not be shown.
        serve(mapOf("myip.ipip.net/json" to (500 to "down"), "icanhazip.com/" to (503 to "busy"),
                "ipecho.net/plain" to (200 to "198.51.100.4\n"), "ipinfo.io/ip" to (200 to "192.0.2.9")))
        val activity = launch()
        // The trailing newline stays, so the plain answer is shown without trimming.
        idleUntil { activity.binding.tvIp.text.toString() == "198.51.100.4\n" }
    }
}
