/*
 * Builds and shows an AlertDialog naming the device. Cancel just closes it, and only the delete
 * button calls the listener from setOnDeleteListener, passing the same DeviceListResp.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import com.oblaria.httpclient.model.response.DeviceListResp

/** Asks whether to delete the device; confirm goes to the OnDeleteListener. */
class DeviceDeleteDialog(private val context: Context, private val device: DeviceListResp) {

    interface OnDeleteListener {
        fun onDelete(device: DeviceListResp)
    }

    private var listener: OnDeleteListener? = null

    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
                .setMessage("确定删除设备“${device.deviceName}”吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除") { _, _ -> listener?.onDelete(device) }
                .show()
    }
}
