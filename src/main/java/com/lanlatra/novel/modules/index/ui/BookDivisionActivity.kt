/*
 * Shows bookshelf folders, either at the root or, with the dir_title extra, inside one folder. It
 * subscribes to LocalBookStore, and each delivery stores the books, rebuilds the shared dirMap
 * from bookshelfDirMap and calls refreshAdapter. onDestroy unsubscribes the same callback. Outside
 * edit mode, a tap on the create entry asks for a name and adds a folder, and a tap on a folder
 * opens this route again for it. The menu dialog switches between a three-column grid and a list
 * and turns edit mode on, which shows the edit bar. The select-all control switches between
 * selecting all books and clearing the selection.
 */
package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.index.bookshelf.BookshelfDirAdapter
import app.index.bookshelf.CreateDirBean
import app.index.bookshelf.bookshelfDirMap
import app.index.bookshelf.dirMap
import app.index.bookshelf.refreshAdapter
import app.reader.LocalBookStore
import app.view.visibility.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean
import index.home.dialog.BookshelfDirMenuDialog
import index.home.dialog.InputDialog
import index.home.dialog.createInputDialog
import util.ToastUtils

/** Bookshelf folders: the root lists the folders and a create entry; a folder (extra dir_title) lists its books. */
@Route(path = "/index/book_division")
class BookDivisionActivity : AppCompatActivity() {
    private var dirTitle: String? = null
    private lateinit var adapter: BookshelfDirAdapter
    private lateinit var list: RecyclerView
    private lateinit var editBar: View
    private lateinit var selectedText: TextView
    private lateinit var selectAllText: TextView
    private var books: List<CollBookBean> = emptyList()

    /**
     * It is kept in a field so unsubscribe gets the same instance, since a new lambda would not
     * match it.
     */
    private val booksCallback: (List<CollBookBean>) -> Unit = {
        books = it
        fillDirMap()
        refreshAdapter()
    }

    /**
     * Null at the root.
     */
    fun currentDirTitle(): String? = dirTitle

    fun bookAdapter(): BookshelfDirAdapter = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_division)
        dirTitle = intent.getStringExtra("dir_title")
        findViewById<TextView>(R.id.tv_title).text = dirTitle ?: getString(R.string.shelf_dirs_title)
        editBar = findViewById(R.id.ll_edit_bar)
        selectedText = findViewById(R.id.tv_selected)
        selectAllText = findViewById(R.id.tv_select_all)
        adapter = BookshelfDirAdapter({ onItemClick(it) }, { onSelectionChanged(it) })
        list = findViewById(R.id.rv_dir)
        list.adapter = adapter
        // The screen starts as a grid.
        setMode(2)
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_menu).setOnClickListener { showMenu(it) }
        findViewById<View>(R.id.tv_done).setOnClickListener { setEditMode(false) }
        selectAllText.setOnClickListener {
            // It clears the selection only when every book is selected and the selection is not
            // empty. In all other cases it selects all, even when there are no books.
            if (adapter.selectedBooks.isNotEmpty() && adapter.selectedBooks.size == books()) adapter.clearSelection()
            else adapter.selectAll()
        }
        LocalBookStore.instance.subscribe(booksCallback, true)
    }

    override fun onDestroy() {
        // This pairs with the subscribe in onCreate.
        LocalBookStore.instance.unsubscribe(booksCallback)
        super.onDestroy()
    }

    /** Folder title -> the bookshelf books filed under it. */
    private fun fillDirMap() {
        // Runs after each book delivery and after a folder is created, so the map always reflects
        // the current books.
        dirMap = bookshelfDirMap.toDirs(books)
    }

    private fun onItemClick(item: Any) {
        // In edit mode taps do nothing here, so selecting an item does not also open it.
        if (adapter.isEditMode()) return
        when (item) {
            is CreateDirBean -> showCreateDialog()
            is BookshelfDirMapInner -> ARouter.getInstance().build("/index/book_division")
                .withString("dir_title", item.title)
                .navigation(this)
        }
    }

    fun showCreateDialog(): InputDialog {
        // A lateinit local lets the confirm lambda read the dialog it belongs to, and it only runs
        // after the assignment.
        lateinit var dialog: InputDialog
        dialog = createInputDialog(getString(R.string.shelf_create_dir), "", getString(R.string.ok),
            getString(R.string.cancel), { createDir(dialog.text()) }, null, {})
        dialog.show()
        return dialog
    }

    private fun createDir(title: String) {
        // Empty names are refused. Duplicates must match exactly, so "Novels" and "novels" count
        // as different names.
        if (title.isEmpty()) return ToastUtils.show(this, R.string.shelf_dir_name_empty)
        if (bookshelfDirMap.dirsList.any { it.title == title }) return ToastUtils.show(this, R.string.shelf_dir_exists)
        // The folder is appended and saved, then the map and adapter are rebuilt so it shows at
        // once.
        bookshelfDirMap.dirsList.add(BookshelfDirMapInner(title))
        bookshelfDirMap.save()
        fillDirMap()
        refreshAdapter()
    }

    fun showMenu(anchor: View): BookshelfDirMenuDialog {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The dialog opens at the anchor's bottom edge on screen, so a top of 200 and a height of
        // 48 gives 248.
        return BookshelfDirMenuDialog(this, location[1] + anchor.height, { setMode(it) }, { setEditMode(it) })
            .also { it.show() }
    }

    fun setEditMode(edit: Boolean) {
        adapter.setEditMode(edit)
        editBar.setVisible(edit)
    }

    /** 2 = grid, 1 = list. */
    fun setMode(mode: Int) {
        // Any mode other than 2 gives a list.
        list.layoutManager = if (mode == 2) GridLayoutManager(this, 3) else LinearLayoutManager(this)
    }

    /**
     * Counts only book items, not folders or the create entry.
     */
    private fun books() = adapter.items.count { it is CollBookBean }

    private fun onSelectionChanged(selected: Set<CollBookBean>) {
        selectedText.text = getString(R.string.shelf_selected_n, selected.size)
        selectAllText.setText(
            if (selected.isNotEmpty() && selected.size == books()) R.string.shelf_clear_selection else R.string.shelf_select_all
        )
    }
}
