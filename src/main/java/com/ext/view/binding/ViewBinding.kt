package com.ext.view.binding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.fragment.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view of the fragment's root, looked up on first read and again whenever the root changes. A
 * BaseFragment's root is usable from onInitView on.
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> = FragmentViewBinding(id)

/**
 * A view of the holder's item view, looked up once.
 */
fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    object : ReadOnlyProperty<RecyclerView.ViewHolder, V> {
        // Cached per property; the lookup runs against this holder's item view only once.
        private var view: V? = null

        override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): V =
            view ?: thisRef.itemView.findViewById<V>(id).also { view = it }
                ?: throw IllegalStateException("View ${property.name} not found")
    }

private class FragmentViewBinding<V : View>(@IdRes private val id: Int) : ReadOnlyProperty<Fragment, V> {
    private var root: View? = null
    private var view: V? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
        // requireView throws before onCreateView and after onDestroyView.
        val root = if (thisRef is BaseFragment) thisRef.requireRootView() else thisRef.requireView()
        val cached = view
        // A new root, e.g. after the view is recreated, forces a fresh lookup, so a view from an
        // old root is not returned.
        if (cached != null && root === this.root) return cached
        val found = root.findViewById<V>(id) ?: throw IllegalStateException("View ${property.name} not found")
        this.root = root
        view = found
        return found
    }
}
