/*
 * Robolectric tests of DeviceListActivity against a test server built from a seed that a test may
 * edit. They cover the current-device header, a delete after which the list reloads, a second
 * delete of the same device, the empty state, and clearing, which has to drop both the session
 * cookie and AuthCache.
 */
package com.base.chat.feature.settings.deviceList

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import cache.AuthCache
import com.woiel.nd37.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import session.SessionUtils
import testutil.TestServer
import testutil.idleUntil

@RunWith(RobolectricTestRunner::class)
class DeviceListActivityTest {
    private var server: StandInServer? = null

    @After
    fun tearDown() = server!!.stop()

    private fun launch(seed: String = TestServer.seed()): DeviceListActivity {
        server = TestServer.start(seed)
        return Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
    }

    /**
     * Clicks the row's delete button and returns the confirm dialog that the click opened.
     */
    private fun DeviceListActivity.clickDelete(row: Int): AlertDialog {
        binding.rvDevices.getChildAt(row).findViewById<View>(R.id.btnDelete)!!.performClick()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun listsTheCurrentDeviceAndDeletesAnotherOnTheServer() {
        val activity = launch()
        idleUntil { activity.binding.rvDevices.childCount == 2 }
        // The header shows the current device taken from the served data.
        assertEquals("设备名称：Pixel 8", activity.binding.tvDeviceName.text.toString())
        assertEquals("设备ID：a1b2c3d4", activity.binding.tvDeviceId.text.toString())
        // Two dialogs for row 0 are opened before either is confirmed, so both target the same
        // device.
        val first = activity.clickDelete(0)
        val again = activity.clickDelete(0)
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        // Waits for the reload, not just the toast, before reading the remaining row.
        idleUntil { activity.binding.rvDevices.adapter!!.itemCount == 1 && activity.binding.rvDevices.childCount == 1 }
        val row = activity.binding.rvDevices.getChildAt(0)
        assertEquals("Mi 13", row.findViewById<TextView>(R.id.tvName)!!.text.toString())
        // the same device a second time: the server no longer has it
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "设备不存在" }
    }

    @Test
    fun emptyListHidesTheCurrentDeviceAndTheClearButton() {
        // The regex empties the seed's devices array.
        val activity = launch(TestServer.seed().replace(Regex("\"devices\": \\[[^]]*]"), "\"devices\": []"))
        idleUntil { activity.binding.btnClear.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.layoutCurrentDevice.visibility)
    }

    @Test
    fun clearAfterConfirmDropsTheAuthorizationAndTheSession() {
        val activity = launch()
        idleUntil { activity.binding.rvDevices.childCount == 2 }
        // A session cookie is already stored once the list has loaded.
        assertNotNull(SessionUtils.cookie)
        activity.binding.btnClear.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clear has to end with the cookie gone and AuthCache empty.
        idleUntil { SessionUtils.cookie == null }
        assertTrue(AuthCache.cache.isEmpty())
    }
}
