/*
 * Held in memory only; DeviceAuthManager stores a grant time under KEY_DEVICE.
 */
package cache

/** Authorizations granted in this run, by key, with the time they were granted. */
object AuthCache {
    const val KEY_DEVICE = "device"

    val cache = HashMap<String, Long>()
}
