/*
 * start packs the recipient ids and names, the session's chatlinkid and whether the recipients are
 * groups into the intent. onCreate reads back only the names and shows them in a single TextView,
 * joined by 、.
 */
package com.base.chat.feature.home.groupsend.session

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import base.BaseActivity

/** The group send just created: shows whom it goes to. */
class GroupSendSessionActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, ids: List<String>?, names: List<String>?, chatlinkid: String?, isGroup: Boolean) {
            // ArrayList copies suit putStringArrayListExtra; a null list stays null, and the
            // screen then shows empty text.
            activity.startActivity(Intent(activity, GroupSendSessionActivity::class.java)
                    .putStringArrayListExtra("ids", ids?.let { ArrayList(it) })
                    .putStringArrayListExtra("names", names?.let { ArrayList(it) })
                    .putExtra("chatlinkid", chatlinkid)
                    .putExtra("isGroup", isGroup))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = TextView(this)
        names.text = intent.getStringArrayListExtra("names")?.joinToString("、")
        setContentView(names)
    }
}
