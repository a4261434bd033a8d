/*
 * Adds nothing to BaseActivity; start builds an explicit intent from any Context and launches the
 * screen.
 */
package com.base.chat.feature.account.login

import android.content.Context
import android.content.Intent
import base.BaseActivity

/** The login screen is not part of this code: an empty screen that can be started. */
class LoginActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
