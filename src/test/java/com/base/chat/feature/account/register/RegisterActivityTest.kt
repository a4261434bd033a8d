/*
 * Robolectric tests of RegisterActivity against a local test server that is started before each
 * test and stopped after it. They cover a successful register that ends at LoginActivity, the
 * order of the field checks, the server's rejection message, a server that is down, and the
 * privacy page opened in the browser activity.
 */
package com.base.chat.feature.account.register

import android.app.Dialog
import android.app.ProgressDialog
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.base.chat.feature.account.login.LoginActivity
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity
import com.woiel.nd37.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import testutil.TestServer
import testutil.idleUntil
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private lateinit var server: StandInServer
    private lateinit var activity: RegisterActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The account is padded with spaces while the success text expects a plain "neo", so the
     * screen has to trim it.
     */
    private fun fillAndRegister(account: String) {
        activity.binding.accountInput.setText(" $account ")
        activity.binding.nicknameInput.setText("Neo")
        activity.binding.passwordInput.setText("secret")
        // Ticks the agreement; without it the register click only shows a toast.
        activity.binding.agreeLayout.performClick()
        activity.binding.registerButton.performClick()
    }

    @Test
    fun goodFormRegistersAndConfirmGoesToLogin() {
        fillAndRegister("neo")
        // The progress dialog appears first, so waiting for any other dialog means the result
        // popup is up.
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !is ProgressDialog } }
        // The popup's content view is MessagePopup's layout, with the text at child 0 and the
        // confirm button at child 1.
        val popup = (ShadowDialog.getLatestDialog() as Dialog).findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals("账号 neo 注册成功", (popup.getChildAt(0) as TextView).text.toString())
        (popup.getChildAt(1) as Button).performClick()
        // Confirm starts LoginActivity and finishes the register screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fieldChecksToastTheFirstMissingField() {
        // With every field empty, the account check fires first.
        activity.binding.registerButton.performClick()
        assertEquals(activity.getString(R.string.account_null_tip), ShadowToast.getTextOfLatestToast())
        activity.binding.accountInput.setText("neo")
        // A nickname of only spaces counts as missing.
        activity.binding.nicknameInput.setText("   ")
        activity.binding.registerButton.performClick()
        assertEquals(activity.getString(R.string.nick_null_tip), ShadowToast.getTextOfLatestToast())
        activity.binding.nicknameInput.setText("Neo")
        activity.binding.passwordInput.setText("secret")
        activity.binding.registerButton.performClick()
        assertEquals("请同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast())
        // The field checks stop before any request is sent, so no loading dialog ever appears.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun existingAccountToastsTheServersMessage() {
        // The served data already holds alice, so the toast carries the server's own message.
        fillAndRegister("alice")
        idleUntil { ShadowToast.getTextOfLatestToast() == "账号 alice 已被注册" }
    }

    @Test
    fun serverDownToastsRegisterFailAndDropsTheLoadingDialog() {
        // Stopping the server before the click makes the request fail to connect.
        server.stop()
        fillAndRegister("neo")
        // The loading dialog is shown at once, before the failure arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.register_fail) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun agreementOpensTheServedPageInTheBrowser() {
        activity.binding.privacyPolicyText.performClick()
        // The url extra has to point at the page the test server serves, and the browser has to
        // load it unchanged.
        val intent = shadowOf(activity).nextStartedActivity
        val url = intent.getStringExtra("url")!!
        assertTrue(url.endsWith("/appinsert/privacy.html"))
        assertTrue(URL(url).readText().contains("隐私政策"))
        val browser = Robolectric.buildActivity(TmdBrowserActivity::class.java, intent).setup().get()
        val webView = browser.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
