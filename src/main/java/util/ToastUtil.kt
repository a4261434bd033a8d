/*
 * Forwards every call to toast.ToastUtil.show unchanged.
 */
package util

/** The toast helper under the name that the register and group-send screens import. */
object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) = toast.ToastUtil.show(text)
}
