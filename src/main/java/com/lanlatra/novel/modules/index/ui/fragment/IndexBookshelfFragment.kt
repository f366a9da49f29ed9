/*
 * Shows the local bookshelf and keeps it in step with LocalBookStore. Once the view exists, the
 * fragment subscribes bookshelfCallback, which replaces the adapter's items, toggles the empty
 * view and, in edit mode, refreshes the selection texts. The menu dialog changes bookshelfMode,
 * which applyMode turns into a three-column grid or a single list. It can also switch edit mode,
 * which shows or hides the edit bar. The subscription is removed in onDestroyView, before the
 * views go away.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.index.bookshelf.BookshelfDirAdapter
import app.reader.LocalBookStore
import app.view.visibility.setVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.reader.CollBookBean
import index.home.dialog.BookshelfMenuDialog

/** Bookshelf tab: the books on the bookshelf as a grid (mode 2) or a list (mode 1), with an edit mode. */
class IndexBookshelfFragment : Fragment(R.layout.fragment_index_bookshelf) {
    var bookshelfMode = 2
        private set
    private var list: RecyclerView? = null
    private lateinit var editBar: View
    private lateinit var selectedText: TextView
    private lateinit var selectAllText: TextView
    private lateinit var emptyView: View

    val adapter = BookshelfDirAdapter({}, { onSelectionChanged(it) })

    /**
     * Kept in a field so the very same lambda instance can be passed to unsubscribe in
     * onDestroyView.
     */
    private val bookshelfCallback: (List<CollBookBean>) -> Unit = { books ->
        adapter.replaceItems(ArrayList<Any>(books))
        emptyView.setVisible(books.isEmpty())
        if (adapter.isEditMode()) onSelectionChanged(adapter.selectedBooks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editBar = view.findViewById(R.id.ll_edit_bar)
        selectedText = view.findViewById(R.id.tv_selected)
        selectAllText = view.findViewById(R.id.tv_select_all)
        emptyView = view.findViewById(R.id.tv_empty)
        // The list must be set before applyMode, which does nothing while list is null.
        list = view.findViewById<RecyclerView>(R.id.rv_bookshelf).also { it.adapter = adapter }
        applyMode()
        view.findViewById<View>(R.id.tv_menu).setOnClickListener { showMenu(it) }
        view.findViewById<View>(R.id.tv_dir).setOnClickListener {
            ARouter.getInstance().build("/index/book_division").navigation(requireContext())
        }
        view.findViewById<View>(R.id.tv_done).setOnClickListener { setEditMode(false) }
        // One button both selects all and clears; allSelected picks which action runs.
        selectAllText.setOnClickListener { if (allSelected()) adapter.clearSelection() else adapter.selectAll() }
        LocalBookStore.instance.subscribe(bookshelfCallback, true)
    }

    override fun onDestroyView() {
        LocalBookStore.instance.unsubscribe(bookshelfCallback)
        // Cleared so that backToTop and applyMode do nothing while there is no view.
        list = null
        super.onDestroyView()
    }

    /** Opens the drop-down menu just below [anchor]. */
    fun showMenu(anchor: View): BookshelfMenuDialog {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The menu's top is the anchor's bottom edge on screen: an anchor at y = 200 with height
        // 48 gives 248.
        return BookshelfMenuDialog(requireContext(), location[1] + anchor.height, bookshelfMode,
            { mode -> bookshelfMode = mode; applyMode() }, { setEditMode(it) }).also { it.show() }
    }

    fun setEditMode(edit: Boolean) {
        adapter.setEditMode(edit)
        editBar.setVisible(edit)
    }

    fun backToTop() {
        list?.scrollToPosition(0)
    }

    /**
     * Counts only CollBookBean entries of the untyped item list: 5 books with 5 selected gives
     * true. An empty shelf with nothing selected also gives 0 == 0, which is why
     * onSelectionChanged checks isNotEmpty first.
     */
    private fun allSelected() = adapter.items.count { it is CollBookBean } == adapter.selectedBooks.size

    private fun onSelectionChanged(selected: Set<CollBookBean>) {
        selectedText.text = getString(R.string.shelf_selected_n, selected.size)
        selectAllText.setText(if (selected.isNotEmpty() && allSelected()) R.string.shelf_clear_selection else R.string.shelf_select_all)
    }

    private fun applyMode() {
        list?.layoutManager = if (bookshelfMode == 2) GridLayoutManager(context, 3) else LinearLayoutManager(context)
    }
}
