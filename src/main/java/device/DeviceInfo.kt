/*
 * Reads the ANDROID_ID secure setting, which can be null, and the serial number that UserManager
 * gives the user handle of this process.
 */
package device

import android.content.Context
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import com.blankj.utilcode.util.a_2

object DeviceInfo {
    fun getDeviceId(): String? = Settings.Secure.getString(a_2.g().contentResolver, Settings.Secure.ANDROID_ID)

    /** The serial number of the Android user this app runs as. */
    fun getUserId(): Long {
        val userManager = a_2.g().getSystemService(Context.USER_SERVICE) as UserManager
        return userManager.getSerialNumberForUser(Process.myUserHandle())
    }
}
