/*
 * Shows the devices returned by DeviceListPresenter. The first entry fills the current-device
 * panel, and any further entries go to DeviceListAdapter under the other-devices section.
 * showDeleteDialog asks for confirmation and then has the presenter delete the device by its id. A
 * successful delete reloads the list. The clear button runs a DeviceAuthManager authorization
 * whose success callback wipes the cached authorization and the session.
 */
package com.base.chat.feature.settings.deviceList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import auth.AuthCallback
import auth.DeviceAuthManager
import base.BaseBindingActivity
import cache.AuthCache
import com.oblaria.httpclient.model.response.DeviceListResp
import com.woiel.nd37.R
import databinding.ActivityDeviceListBinding
import dialog.DeviceDeleteDialog
import mvp.DeviceListPresenter
import mvp.DeviceListView
import session.SessionUtils
import toast.ToastUtil

class DeviceListActivity : BaseBindingActivity<ActivityDeviceListBinding>(), DeviceListView, DeviceListAdapter.OnDeviceItemListener {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceListActivity::class.java))
        }
    }

    private lateinit var presenter: DeviceListPresenter
    private lateinit var adapter: DeviceListAdapter
    private var mAuthManager: DeviceAuthManager? = null

    override fun showDevices(list: MutableList<DeviceListResp>?) {
        if (list.isNullOrEmpty()) {
            binding.layoutCurrentDevice.visibility = View.GONE
            binding.btnClear.visibility = View.GONE
            return
        }
        // The first entry is taken as the current device. For example, with three devices, the
        // header shows entry 0 and the adapter receives the other two.
        val bean = list[0]
        binding.tvDeviceName.text = "设备名称：" + bean.deviceName
        binding.tvDeviceId.text = "设备ID：" + bean.deviceId
        if (list.size > 1) {
            // This removes the entry from the caller's list itself, so the adapter gets only the
            // remaining devices.
            list.removeAt(0)
            adapter.setNewData(list)
            binding.tvOtherDevices.visibility = View.VISIBLE
            binding.rvDevices.visibility = View.VISIBLE
        } else {
            binding.tvOtherDevices.visibility = View.GONE
            binding.rvDevices.visibility = View.GONE
        }
    }

    override fun showDeleteDialog(item: DeviceListResp) {
        val dialog = DeviceDeleteDialog(this, item)
        dialog.setOnDeleteListener(object : DeviceDeleteDialog.OnDeleteListener {
            override fun onDelete(device: DeviceListResp) {
                presenter.deleteDevice(device.id)
            }
        })
        dialog.show()
    }

    override fun onDeleteSuccess() {
        // Reloading brings a fresh list back through showDevices, which redraws the panel and the
        // section.
        presenter.loadDevices()
        ToastUtil.showSuccess("删除成功")
    }

    override fun getLayoutId(): Int {
        return R.layout.device_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle("授权设备管理")

        // Both lateinit fields must be set before loadDevices, because showDevices uses the
        // adapter.
        presenter = DeviceListPresenter(this)
        adapter = DeviceListAdapter(this)
        mAuthManager = DeviceAuthManager(object : AuthCallback {})
        binding.rvDevices.adapter = adapter
        binding.btnClear.setOnClickListener { confirmDelete() }
        presenter.loadDevices()
    }

    fun confirmDelete() {
        // once authorized, drop the cached authorization and the session
        mAuthManager?.setOnSuccess {
            AuthCache.cache.clear()
            SessionUtils.clear()
        }
        mAuthManager?.authorize(this)
    }
}
