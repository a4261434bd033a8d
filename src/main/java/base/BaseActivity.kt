/*
 * Status-bar helpers for the screens. setupStatusBar lets content draw under a transparent bar, so
 * a top view then needs addMarginTopEqualStatusBarHeight to clear it. setStatusBarDarkText picks
 * dark or light bar icons to suit the content behind.
 */
package base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Base of the app's screens: a FragmentActivity with the status-bar helpers. */
open class BaseActivity : FragmentActivity() {

    /** Lays the content out under a transparent status bar. */
    fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setStatusBarDarkText(dark: Boolean) {
        val flags = window.decorView.systemUiVisibility
        // Only the light-status-bar flag changes; the layout flags set by setupStatusBar stay.
        window.decorView.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Moves the view below the status bar: its height is added to the view's top margin. */
    fun addMarginTopEqualStatusBarHeight(view: View) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The height is added, not set, so calling this twice moves the view down twice; a missing
        // system dimen adds nothing.
        params.topMargin += if (id != 0) resources.getDimensionPixelSize(id) else 0
        view.layoutParams = params
    }
}
