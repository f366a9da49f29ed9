/*
 * Multi-type list adapter for the bookshelf folder screen. getItemType sends each item to one of
 * three binders by its runtime type, and any item that is neither a CreateDirBean nor a
 * CollBookBean is bound as a folder. editMode and selectedBooks are shared between the book
 * binder's click handler and the public selection methods. Every change to the set is reported
 * through onEditableSelectedListener. Folder cells take their cover images from the top-level
 * dirMap.
 */
package app.index.bookshelf

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.view.visibility.setVisible
import base.adapter.multi.MultiTypeAdapter
import ui.util.loadImage
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * Three view types: books, folders and the create-folder entry. onItemClick is called on every item click,
 * before any edit-mode handling.
 */
class BookshelfDirAdapter(
        val onItemClick: (Any) -> Unit,
        private val onEditableSelectedListener: (HashSet<CollBookBean>) -> Unit
) : MultiTypeAdapter() {

    /**
     * The book binder reads this when a row binds, so a change only shows on screen after a
     * rebind. Change it through setEditMode, which always triggers one.
     */
    private var editMode = false

    /**
     * View type keys shared by registerBinders and getItemType, so each must stay distinct.
     */
    val TYPE_CREATE_DIR = 1
    val TYPE_DIR = 2
    val TYPE_BOOK = 3

    init {
        registerBinders(hashMapOf(
                TYPE_BOOK to ItemBinder<CollBookBean>(R.layout.item_index_bookshelf_in_dir_book) { adapter, vh, b, i ->

                    vh.findView<TextView>(R.id.tv_title).text = "${b.getTitle()}"
                    vh.findView<TextView>(R.id.tv_update).text = "${b.getUpdated()}"
                    vh.findView<ImageView>(R.id.iv_cover).loadImage(b.getCover())
                    vh.findView<TextView>(R.id.tv_chapter_progress).apply {
                        text = context.getString(R.string.serialize_to, b.getLastChapter())
                    }
                    //更新提示
                    vh.findView<View>(R.id.iv_update).setVisible(b.isUpdate())
                    // Rows are recycled, so on every bind the box is shown or hidden and its check
                    // state is restored from selectedBooks. The tag carries the bound book for the
                    // click handler.
                    val c = vh.findView<CheckBox>(R.id.checkbox)
                    if (editMode) {
                        c.setVisible(true)
                        c.tag = b
                        c.isChecked = selectedBooks.contains(b)
                    } else {
                        c.setVisible(false)
                    }
                    vh.itemView.setOnClickListener {
                        onItemClick.invoke(b)
                        // The mode is checked at click time rather than bind time, so a row bound
                        // before a mode change still follows the current mode.
                        if (isEditMode()) {
                            c.toggle()
                            if (c.isChecked) {
                                selectedBooks.add(c.tag as CollBookBean)
                            } else {
                                selectedBooks.remove(c.tag as CollBookBean)
                            }
                            // The listener receives the adapter's own set object rather than a
                            // copy.
                            onEditableSelectedListener.invoke(selectedBooks)
                        } else {
                            // Outside edit mode a click opens the reader detail route, passing the
                            // book id, the whole bean and its chapter count.
                            ARouter.getInstance().build("/reader/detail")
                                    .withString("book_id", b.getBookId())
                                    .withSerializable("coll_book", b)
                                    .withInt("book_chapter_count",
                                            b.getChapterCount())
                                    .navigation(it.context)
                        }
                    }
                },
                TYPE_CREATE_DIR to ItemBinder<CreateDirBean>(R.layout.item_create_dir) { adapter, vh, t, i ->
                    vh.findView<TextView>(R.id.tv_title).text = "${t.title}"
                    vh.itemView.setOnClickListener {
                        onItemClick.invoke(t)
                    }

                },
                TYPE_DIR to ItemBinder<BookshelfDirMapInner>(R.layout.item_create_dir) { adapter, vh, t, i ->
                    vh.findView<TextView>(R.id.tv_title).text = "${t.title}"
                    // Fills up to four cover slots from the folder's books; getOrNull yields null
                    // past the end, so empty slots load a null cover.
                    dirMap?.get("${t.title}")?.apply {
                        for ((index, coverId) in arrayListOf(R.id.ic_cover1, R.id.ic_cover2, R.id.ic_cover3, R.id.ic_cover4).withIndex()
                        ) {
                            val book = this.book.getOrNull(index)
                            vh.findView<ImageView>(coverId).loadImage(book?.getCover())
                        }
                    }
                    vh.itemView.setOnClickListener {
                        onItemClick.invoke(t)
                    }

                }
        ))
    }

    /**
     * Declared after init, but the binder lambdas only read it when rows bind or are clicked,
     * which happens after construction has finished.
     */
    val selectedBooks = HashSet<CollBookBean>()

    /**
     * Example: a BookshelfDirMapInner, or any other type not listed, falls through to TYPE_DIR and
     * is bound as a folder.
     */
    override fun getItemType(item: Any): Int {
        return when (item) {
            is CreateDirBean -> TYPE_CREATE_DIR
            is CollBookBean -> TYPE_BOOK
            else -> TYPE_DIR
        }
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * Setting the current value again does nothing. Entering edit mode clears any old selection,
     * which also reports the empty set and rebinds. Leaving edit mode keeps selectedBooks and only
     * rebinds, which hides the checkboxes.
     */
    fun setEditMode(value: Boolean) {
        if (value == editMode) return
        editMode = value
        if (value) {
            clearSelection()
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Adds every book in the current items, skipping folder and create entries through the safe
     * cast. It then reports the set and rebinds so the boxes show as checked.
     */
    fun selectAll() {
        selectedBooks.addAll(items.mapNotNull {
            it as? CollBookBean
        })
        onEditableSelectedListener.invoke(selectedBooks)
        notifyDataSetChanged()
    }

    /**
     * Reports the current set without rebinding any rows.
     */
    fun notifySelectionChanged() {
        onEditableSelectedListener.invoke(selectedBooks)
    }

    fun clearSelection() {
        selectedBooks.clear()
        onEditableSelectedListener.invoke(selectedBooks)
        notifyDataSetChanged()
    }
}
