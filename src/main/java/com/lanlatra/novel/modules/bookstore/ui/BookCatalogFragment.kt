/*
 * Lists the current book's chapter titles and shows how many there are. setDetail fetches only
 * when the book id changes. refresh enqueues the chapter request, and on success it stores the
 * list and rebinds. bind fills the count and sets a new ArrayAdapter from the stored list. It does
 * nothing while there is no view, and onViewCreated binds again, so chapters that arrive before
 * the view are still shown.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.net.ApiUtils
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import reader.api.ChapterApi

/**
 * Catalog page of the detail screen: the book's chapter titles, fetched from the server.
 */
class BookCatalogFragment : Fragment() {

    private var detail: NovelDetail? = null

    private var chapters: List<BookChapterBean> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_book_detail_catalog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind()
    }

    fun setDetail(detail: NovelDetail) {
        // The first call compares null with the id and fetches. A later detail with the same id
        // keeps the chapters already loaded.
        val changed = this.detail?.id != detail.id
        this.detail = detail
        if (changed) refresh()
    }

    /** Fetches the chapter list again. */
    fun refresh() {
        // Without a detail there is no id, so nothing is requested.
        val bookId = detail?.id ?: return
        // A null data field becomes an empty list with a count of 0. Failures are ignored and the
        // previous list stays.
        ChapterApi.create().chapters(bookId.toString()).enqueue(ApiUtils.request<List<BookChapterBean>>({ _, resp ->
            chapters = resp.data.orEmpty()
            bind()
        }, { _, _ -> }))
    }

    private fun bind() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_detail_catalog_count).text = getString(R.string.chapter_sum_n_num, chapters.size)
        root.findViewById<ListView>(R.id.lv_detail_catalog).adapter =
            ArrayAdapter(root.context, android.R.layout.simple_list_item_1, chapters.map { it.title })
    }
}
