/*
 * Holds a flat list of mixed items and a map from view type to ItemBinder. replaceItems swaps the
 * whole list, getItemViewType asks getItemType for each item's type, onCreateViewHolder inflates
 * that binder's layout into a BaseViewHolder, and onBindViewHolder passes the item to the same
 * binder's bind. Binders for every type getItemType can return must be registered before the list
 * is laid out.
 */
package base.adapter.multi

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.base.adapter.BaseViewHolder

/**
 * Adapter over mixed items: getItemType picks the view type of an item and the binder registered
 * for that type inflates and binds it.
 */
open class MultiTypeAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val binders = HashMap<Int, ItemBinder<*>>()
    private val itemList = ArrayList<Any>()

    val items: List<Any>
        get() = itemList

    class ItemBinder<T>(
        @LayoutRes val layoutId: Int,
        val bind: (adapter: MultiTypeAdapter, vh: BaseViewHolder, item: T, position: Int) -> Unit
    )

    fun registerBinders(binders: Map<Int, ItemBinder<*>>) {
        /**
         * A later map replaces a binder already registered under the same type.
         */
        this.binders.putAll(binders)
    }

    open fun getItemType(item: Any): Int = 0

    fun replaceItems(items: List<Any>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemList.size

    override fun getItemViewType(position: Int) = getItemType(itemList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Fails at once when getItemType returns a type with no binder, for example the default 0
        // when only type 1 was registered.
        val binder = binders[viewType] ?: throw IllegalStateException("no binder for type $viewType")
        return BaseViewHolder(parent, binder.layoutId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binder = binders[holder.itemViewType] as ItemBinder<Any>
        binder.bind(this, holder, itemList[position], position)
    }
}
