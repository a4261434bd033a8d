/*
 * Sends device-list and device-delete requests through HttpSender and hands the parsed data to the
 * view. A failure only shows a toast and leaves the view untouched.
 */
package mvp

import api.ApiCallbacks
import com.oblaria.httpclient.model.BaseReq
import com.oblaria.httpclient.model.request.DeviceDeleteReq
import com.oblaria.httpclient.model.request.DeviceListReq
import net.HttpSender
import toast.ToastUtil

/** Loads and deletes the authorized devices on the server; a failure toasts its message. */
class DeviceListPresenter(private val view: DeviceListView) {

    fun loadDevices() = send(DeviceListReq()) { view.showDevices(it) }

    fun deleteDevice(id: Int) = send(DeviceDeleteReq(id)) { view.onDeleteSuccess() }

    /**
     * Both public methods share this path, so every failure toasts errorMsg in the same way; the
     * trailing { it } is the lambda passed to ApiCallbacks.map.
     */
    private fun <T> send(req: BaseReq<T>, onData: (T) -> Unit) =
            HttpSender.send(req, ApiCallbacks.map(object : ApiCallbacks.ResponseCallback<T>() {
                override fun onSuccess(data: T) = onData(data)

                override fun onFailure(errorMsg: String?) = ToastUtil.show(errorMsg)
            }) { it })
}
