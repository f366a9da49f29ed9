/*
 * Inflates the given layout against its parent without attaching it. findView looks up child views
 * by id and caches each in a SparseArray, so later calls skip findViewById. The setText, setImage
 * and setImageResource helpers all go through that cache.
 */
package com.lanlatra.base.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ui.util.ImageOptions
import ui.util.loadImage

/**
 * Holder that inflates its own layout and caches the views it looks up.
 */
open class BaseViewHolder(parent: ViewGroup, @LayoutRes layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val views = SparseArray<View>()

    /**
     * Does nothing here; subclasses can override it to bind by position.
     */
    open fun bind(position: Int) {}

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes id: Int): T {
        val cached = views[id]
        if (cached != null) return cached as T
        // A missing id throws, with the resource name in the message, instead of returning null.
        val view = itemView.findViewById<T>(id) ?: throw IllegalArgumentException("no view ${itemView.resources.getResourceName(id)}")
        views.put(id, view)
        return view
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes res: Int) {
        findView<ImageView>(id).setImageResource(res)
    }

    /**
     * options configures the ImageOptions passed to loadImage; the default empty block adds none.
     */
    fun setImage(@IdRes id: Int, url: String?, options: ImageOptions.() -> Unit = {}) {
        findView<ImageView>(id).loadImage(url, options)
    }

    fun setText(@IdRes id: Int, text: CharSequence?) {
        findView<TextView>(id).text = text
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }
}
