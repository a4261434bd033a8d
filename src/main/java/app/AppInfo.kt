/*
 * Reads this app's version name from its own package info.
 */
package app

import com.blankj.utilcode.util.a_2

object AppInfo {
    fun getVersionName(): String? = a_2.g().packageManager.getPackageInfo(a_2.g().packageName, 0).versionName
}
