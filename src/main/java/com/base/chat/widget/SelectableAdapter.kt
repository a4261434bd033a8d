/*
 * Keeps the current items and a selection of ids. Every change to either calls onSelectionChanged
 * with a fresh id list; its default just redraws all rows, and subclasses override it to react.
 * Rows are CheckBoxes labelled by nameOf, and bindCatalogView lets a ContactsCatalogView scroll
 * the list to a letter.
 */
package com.base.chat.widget

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * Rows with a check and a shown name, selected by id up to maxCount in the order they were
 * picked. Every change of the selection ends in onSelectionChanged(selectedList).
 */
abstract class SelectableAdapter<T>(private val idOf: (T) -> String, private val nameOf: (T) -> String?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var maxCount = Int.MAX_VALUE
    private var items: List<T> = emptyList()
    /**
     * Insertion order makes selectedList follow pick order; with reset false, ids of items no
     * longer shown stay selected.
     */
    private val checked = LinkedHashMap<String, T>()

    val totalCount get() = items.size
    val selectedList get() = LinkedList(checked.keys)
    val checkedFriends get() = checked.values.toList()

    open fun onSelectionChanged(list: LinkedList<String>?) = notifyDataSetChanged()

    /** The list comes filtered by the keyword from the server; reset drops the selection. */
    fun setData(list: List<T>, keyword: String?, reset: Boolean) {
        items = list
        if (reset) checked.clear()
        onSelectionChanged(selectedList)
    }

    fun selectAll() {
        // Stops at maxCount: e.g. with maxCount 3 and items 1 and 2 checked, items [1, 2, 3, 4]
        // rewrite 1 and 2, add 3 and skip 4.
        items.forEach { if (checked.size < maxCount) checked[idOf(it)] = it }
        onSelectionChanged(selectedList)
    }

    fun cancelAll() {
        checked.clear()
        onSelectionChanged(selectedList)
    }

    private fun toggle(item: T) {
        // remove returns null only for an unchecked id. So one tap unchecks a checked row, or
        // checks an unchecked one while below maxCount; at the limit the tap leaves the row
        // unchecked.
        if (checked.remove(idOf(item)) == null && checked.size < maxCount) checked[idOf(item)] = item
        onSelectionChanged(selectedList)
    }

    /** A touched letter scrolls the list to the first name that starts with it. */
    fun bindCatalogView(view: ContactsCatalogView?, recyclerView: RecyclerView?) {
        view?.onLetterTouched = { letter ->
            val position = items.indexOfFirst { nameOf(it)?.uppercase()?.startsWith(letter) == true }
            if (position >= 0) (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(box) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val box = holder.itemView as CheckBox
        box.text = nameOf(item)
        box.isChecked = checked.containsKey(idOf(item))
        box.setOnClickListener { toggle(item) }
    }
}
