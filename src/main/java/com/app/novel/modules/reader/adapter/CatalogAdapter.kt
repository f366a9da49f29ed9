/*
 * Shows chapter titles as TextView rows and paints the row at the selected position in an accent
 * color. Other rows are light or dark gray, depending on the night flag. setSelectedPosition
 * refreshes only the old and new rows, and setFastScrolling suppresses the highlight during a
 * fast-scroller drag. onSkinChanged switches the gray when the skin changes. A tap reports the
 * row's adapter position to onClick, which runs with this adapter as receiver.
 */
package com.app.novel.modules.reader.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.skin.SkinChangeListener
import app.skin.ThemeUtils
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.reader.BookChapterBean

/**
 * Chapter titles of the reader catalog; the current chapter is highlighted.
 */
class CatalogAdapter(private val onClick: CatalogAdapter.(Int) -> Unit) :
    RecyclerView.Adapter<CatalogAdapter.Holder>(), SkinChangeListener {
    private val items = ArrayList<BookChapterBean>()
    /**
     * -1 means no row is selected. The value indexes rows, not chapters, and reverse leaves it
     * unchanged.
     */
    private var selected = -1
    private var fastScrolling = false
    private var night = ThemeUtils.isNightMode()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setData(data: List<BookChapterBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun reverse() {
        items.reverse()
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    /** While the fast scroller is dragged, rows skip the highlight; it is redrawn when it stops. */
    fun setFastScrolling(scrolling: Boolean) {
        fastScrolling = scrolling
        if (!scrolling) notifyDataSetChanged()
    }

    override fun onSkinChanged(skin: String) {
        // Only the skin name night selects the light gray text.
        night = "night" == skin
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_reader_catalog, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = items[position].title
        holder.title.setTextColor(when {
            !fastScrolling && position == selected -> COLOR_SELECTED
            night -> Color.LTGRAY
            else -> Color.DKGRAY
        })
        // bindingAdapterPosition is read at tap time, so a row that moved since binding reports
        // its current index.
        holder.title.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    companion object {
        private const val COLOR_SELECTED = 0xFFE8553E.toInt()
    }
}
