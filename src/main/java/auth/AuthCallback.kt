/*
 * Success follows the dialog's confirm button and cancel its cancel button.
 */
package auth

/** What DeviceAuthManager reports; every member has a default, so callers override only what they need. */
interface AuthCallback {
    fun onAuthSuccess() {}

    fun onAuthCancel() {}
}
