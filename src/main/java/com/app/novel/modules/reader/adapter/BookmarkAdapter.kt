/*
 * Keeps its own copy of the bookmarks. setData replaces the copy wholesale, while remove takes out
 * one row with an item-removed notification. Each bind wires the row tap to onClick and the delete
 * button to onDelete. onDelete runs with this adapter as receiver, so it can call remove.
 */
package com.app.novel.modules.reader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.reader.Bookmark

/**
 * Bookmarks of the open book: a tap jumps to one, the delete button removes it.
 */
class BookmarkAdapter(
    private val onClick: (Bookmark) -> Unit,
    private val onDelete: BookmarkAdapter.(Bookmark) -> Unit
) : RecyclerView.Adapter<BookmarkAdapter.Holder>() {
    private val items = ArrayList<Bookmark>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_bookmark_title)
        val delete: View = view.findViewById(R.id.tv_bookmark_delete)
    }

    fun setData(data: List<Bookmark>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun remove(bookmark: Bookmark) {
        val index = items.indexOf(bookmark)
        // A bookmark not found by equals is ignored, so a repeated delete does nothing.
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_reader_bookmark, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bookmark = items[position]
        // Positions are zero-based, so chapterPos 0 and pagePos 4 show as chapter 1, page 5.
        // Without a chapter title, the chapter number is shown instead.
        holder.title.text = "${bookmark.chapterTitle ?: "第${bookmark.chapterPos + 1}章"} · 第${bookmark.pagePos + 1}页"
        holder.itemView.setOnClickListener { onClick(bookmark) }
        holder.delete.setOnClickListener { onDelete(bookmark) }
    }
}
