/*
 * Reads the device brand, model, Android release and SDK level from Build.
 */
package util

import android.os.Build

object SystemInfo {
    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
