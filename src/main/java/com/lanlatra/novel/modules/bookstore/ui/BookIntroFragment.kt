/*
 * Shows the book's full intro and opens the review dialog with a starting score of 0. setDetail
 * stores the detail and rebinds. bind does nothing until the view exists, and onViewCreated binds
 * again, so a detail set early still reaches the text.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.comment.BookCommentDialog
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.NovelDetail

/**
 * Intro page of the detail screen: the full intro and the "write a review" action.
 */
class BookIntroFragment : Fragment() {

    private var detail: NovelDetail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_book_detail_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_detail_write_comment).setOnClickListener {
            // Taps do nothing until a detail is set. The dialog is nullable, so show runs only
            // when one comes back.
            detail?.let { BookCommentDialog.showDialog(requireContext(), it, 0f)?.show() }
        }
        bind()
    }

    fun setDetail(detail: NovelDetail) {
        this.detail = detail
        bind()
    }

    private fun bind() {
        val text = view?.findViewById<TextView>(R.id.tv_detail_full_intro) ?: return
        text.text = detail?.intro
    }
}
