/*
 * Robolectric tests of CreateGroupSendActivity, with a test server per test that launch starts
 * from a seed the test may edit. They check that selected friends or keyword-filtered groups reach
 * GroupSendSessionActivity with the ids, names, chatlinkid and isGroup extras. They also check
 * that select-all stops at 200, that the catalog moves the list, and that a dead server shows the
 * error in a toast.
 */
package com.base.chat.feature.home.groupsend.create

import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity
import com.base.chat.widget.ContactsCatalogView
import com.woiel.nd37.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import testutil.TestServer
import testutil.idleUntil

@RunWith(RobolectricTestRunner::class)
class CreateGroupSendActivityTest {
    private lateinit var server: StandInServer
    private lateinit var activity: CreateGroupSendActivity
    /**
     * These getters look the views up on each use, since activity is set only in launch.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
    private val confirm get() = activity.findViewById<TextView>(R.id.btnConfirm)!!
    private val selectAll get() = activity.findViewById<TextView>(R.id.btnSelectAll)!!

    @After
    fun tearDown() = server.stop()

    private fun launch(seed: String = TestServer.seed(), rows: Int) {
        server = TestServer.start(seed)
        activity = Robolectric.buildActivity(CreateGroupSendActivity::class.java).setup().get()
        // Also waits for laid-out children, because row reads them from the list and not from the
        // adapter.
        idleUntil { list.adapter!!.itemCount == rows && list.childCount > 0 }
    }

    private fun row(position: Int) = list.getChildAt(position) as CheckBox

    private fun confirmAndCheckSession(ids: List<String>, names: List<String>, isGroup: Boolean) {
        confirm.performClick()
        idleUntil { activity.isFinishing }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GroupSendSessionActivity::class.java.name, intent.component?.className)
        assertEquals(ids, intent.getStringArrayListExtra("ids"))
        assertEquals(names, intent.getStringArrayListExtra("names"))
        assertEquals("1", intent.getStringExtra("chatlinkid"))
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(isGroup, intent.getBooleanExtra("isGroup", !isGroup))
    }

    @Test
    fun selectedFriendsOpenTheSession() {
        launch(rows = 3)
        assertEquals("Carol Wang", row(1).text.toString())
        assertFalse(confirm.isEnabled)
        // Rows are clicked in the order 2 then 0, and the expected ids and names follow that click
        // order, not the row order.
        row(2).performClick()
        row(0).performClick()
        assertEquals("确定(2)", confirm.text.toString())
        confirmAndCheckSession(listOf("103", "101"), listOf("Dave", "Bob"), false)
    }

    @Test
    fun selectAllStopsAtTheCapAndTheCatalogScrolls() {
        // 250 friends: the first 220 nicks start with A and the rest with Z, so uid 220 gets the
        // nick Z220.
        val friends = (0 until 250).joinToString(",") { """{"uid": "$it", "nick": "${if (it < 220) "A" else "Z"}$it"}""" }
        // Replaces the seed's friends array, matched up to its first ']', with these 250 entries.
        launch(TestServer.seed().replace(Regex("\"friends\": \\[[^]]*]"), "\"friends\": [$friends]"), 250)
        selectAll.performClick()
        // Select all stops at 200 of the 250 rows, and its own label turns to 取消.
        assertEquals("确定(200)", confirm.text.toString())
        assertEquals("取消", selectAll.text.toString())
        selectAll.performClick()
        assertEquals("确定", confirm.text.toString())
        assertEquals("全选", selectAll.text.toString())

        val catalog = activity.findViewById<ContactsCatalogView>(R.id.catalogView)!!
        val time = SystemClock.uptimeMillis()
        // A down touch one pixel above the catalog's bottom edge; afterwards the list has to show
        // position 220, the first Z nick, at the top.
        catalog.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, catalog.height - 1f, 0))
        idleUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 220 }
    }

    @Test
    fun groupsFilteredByTheKeywordOpenTheSession() {
        launch(rows = 3)
        // Switches the list to groups, and the seed holds two of them.
        activity.findViewById<TextView>(R.id.swGroups)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 2 }
        activity.findViewById<EditText>(R.id.etKeyword)!!.apply { setText("Wo") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { list.adapter!!.itemCount == 1 && row(0).text == "Work" }
        row(0).performClick()
        // Picking the only visible row selects all rows, which flips the select-all label.
        assertEquals("取消", selectAll.text.toString())
        confirmAndCheckSession(listOf("202"), listOf("Work"), true)
    }

    @Test
    fun serverDownToastsTheFailure() {
        // Starting and then stopping the server leaves its port closed, so the activity's load
        // fails to connect.
        server = TestServer.start()
        server.stop()
        activity = Robolectric.buildActivity(CreateGroupSendActivity::class.java).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The text starts with the exception's class name, in the form e.toString() gives.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"))
    }
}
