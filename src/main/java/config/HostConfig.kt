/*
 * Reads the base url from the string resources on every call.
 */
package config

import com.blankj.utilcode.util.a_2
import com.woiel.nd37.R

/** Where the back end is: the base_url string resource. */
object HostConfig {
    @JvmStatic
    fun getBaseUrl(): String = a_2.g().getString(R.string.base_url)
}
