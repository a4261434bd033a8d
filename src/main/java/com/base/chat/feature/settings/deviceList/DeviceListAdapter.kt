/*
 * Shows each device in a device_list_item row and reports a delete tap to the listener with that
 * row's item; setNewData swaps the whole list and redraws every row.
 */
package com.base.chat.feature.settings.deviceList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblaria.httpclient.model.response.DeviceListResp
import com.woiel.nd37.R

/** Rows of the other devices: name, id and a delete button. */
class DeviceListAdapter(private val listener: OnDeviceItemListener) : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    interface OnDeviceItemListener {
        fun showDeleteDialog(item: DeviceListResp)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are found once per holder, and a missing id throws here when the row is created
         * rather than at bind.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
        val id: TextView = view.findViewById<TextView>(R.id.tvId)!!
        val delete: View = view.findViewById<View>(R.id.btnDelete)!!
    }

    /**
     * Starts empty, so the list shows no rows until setNewData.
     */
    private var data: List<DeviceListResp> = emptyList()

    fun setNewData(list: List<DeviceListResp>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.device_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.name.text = item.deviceName
        holder.id.text = item.deviceId
        // Setting the listener on every bind makes a recycled row report the item it shows now.
        holder.delete.setOnClickListener { listener.showDeleteDialog(item) }
    }
}
