/*
 * The result goes to the AuthCallback given at construction and, on confirm, also to the optional
 * action from setOnSuccess.
 */
package auth

import android.app.Activity
import android.app.AlertDialog
import cache.AuthCache

/**
 * Asks the user to confirm an operation on this device's authorization. On confirm the
 * authorization is cached in AuthCache, then the callback and the success action run.
 */
class DeviceAuthManager(private val callback: AuthCallback) {
    private var onSuccess: (() -> Unit)? = null

    fun setOnSuccess(action: () -> Unit) {
        onSuccess = action
    }

    fun authorize(activity: Activity) {
        AlertDialog.Builder(activity)
                .setMessage("确认授权此操作？")
                .setNegativeButton("取消") { _, _ -> callback.onAuthCancel() }
                .setPositiveButton("确认") { _, _ ->
                    AuthCache.cache[AuthCache.KEY_DEVICE] = System.currentTimeMillis()
                    callback.onAuthSuccess()
                    onSuccess?.invoke()
                }
                .show()
    }
}
