/*
 * Receives the loaded device list, which may be null, and the notice that a delete succeeded.
 */
package mvp

import com.oblaria.httpclient.model.response.DeviceListResp

interface DeviceListView {
    fun showDevices(list: MutableList<DeviceListResp>?)

    fun onDeleteSuccess()
}
