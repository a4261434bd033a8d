/*
 * Shows CreateGroupSendFragment as the screen's whole content in android.R.id.content, with no
 * layout of its own; start opens it from any Context.
 */
package com.base.chat.feature.home.groupsend.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.base.chat.feature.home.groupsend.create.fragment.CreateGroupSendFragment

class CreateGroupSendActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateGroupSendActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CreateGroupSendFragment()).commit()
        }
    }
}
