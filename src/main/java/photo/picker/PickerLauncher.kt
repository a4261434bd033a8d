/*
 * Registers one ActivityResultContract per key directly on an ActivityResultRegistry and keeps the
 * launcher under that key, so launch and unregister can act on it later. No lifecycle owner is
 * passed, so the registration stays until unregister is called. Each register call makes a new
 * PickerLauncher that holds only that one key.
 */
package photo.picker

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.d_2
import androidx.fragment.app.Fragment

/** Pick requests registered by key on the activity-result registry, launched and unregistered by key. */
class PickerLauncher private constructor() {
    private val launchers = HashMap<String, ActivityResultLauncher<d_2>>()

    fun launch(key: String, input: d_2) {
        // An unknown key, or one already unregistered, does nothing.
        launchers[key]?.launch(input)
    }

    fun unregister(key: String) {
        // The key is removed first, so a second unregister of the same key is a no-op.
        launchers.remove(key)?.unregister()
    }

    companion object {
        fun <O> registerForActivity(activity: ComponentActivity, key: String, contract: ActivityResultContract<d_2, O>,
                                    callback: (O) -> Unit) = register(activity.activityResultRegistry, key, contract, callback)

        /** A fragment's picks go through its activity's registry. */
        fun <O> registerForFragment(fragment: Fragment, key: String, contract: ActivityResultContract<d_2, O>,
                                    callback: (O) -> Unit) = register(fragment.requireActivity().activityResultRegistry, key, contract, callback)

        private fun <O> register(registry: ActivityResultRegistry, key: String, contract: ActivityResultContract<d_2, O>,
                                 callback: (O) -> Unit): PickerLauncher {
            val launcher = PickerLauncher()
            launcher.launchers[key] = registry.register(key, contract) { callback(it) }
            return launcher
        }
    }
}
