package com.lanlatra.base.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows data in this list with one item layout; while data is null or empty, spanCount
 * placeholder items are bound instead. A list without a layout manager gets a grid of spanCount
 * columns. The adapter is kept on the list and reused by later calls.
 */
fun <T> RecyclerView.bindList(
    @LayoutRes item: Int,
    data: List<T>?,
    spanCount: Int,
    bindPlaceholder: (BaseViewHolder) -> Unit,
    bindItem: (BaseViewHolder, T, Int) -> Unit
) {
    // An existing layout manager is kept; spanCount then only sets the number of placeholders.
    if (layoutManager == null) {
        layoutManager = GridLayoutManager(context, spanCount)
    }
    @Suppress("UNCHECKED_CAST")
    val listAdapter = adapter as? ListAdapter<T> ?: ListAdapter<T>().also { adapter = it }
    listAdapter.update(item, data, spanCount, bindPlaceholder, bindItem)
}

internal class ListAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {
    private var item = 0
    private var data: List<T> = emptyList()
    private var placeholders = 0
    private var bindPlaceholder: (BaseViewHolder) -> Unit = {}
    private var bindItem: (BaseViewHolder, T, Int) -> Unit = { _, _, _ -> }

    fun update(
        item: Int, data: List<T>?, placeholders: Int,
        bindPlaceholder: (BaseViewHolder) -> Unit, bindItem: (BaseViewHolder, T, Int) -> Unit
    ) {
        this.item = item
        // Null data is treated as empty.
        this.data = data ?: emptyList()
        this.placeholders = placeholders
        this.bindPlaceholder = bindPlaceholder
        this.bindItem = bindItem
        notifyDataSetChanged()
    }

    /**
     * Empty data shows spanCount placeholders, e.g. one full row of 3 in a 3-column grid.
     */
    override fun getItemCount() = if (data.isEmpty()) placeholders else data.size

    /**
     * The layout id serves as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int) = item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Placeholders get neither data nor a position.
        if (data.isEmpty()) bindPlaceholder(holder) else bindItem(holder, data[position], position)
    }
}
