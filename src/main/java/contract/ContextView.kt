/*
 * Lets a presenter reach the hosting Activity, which may be null.
 */
package contract

import android.app.Activity

interface ContextView {
    fun getActivity(): Activity?
}
