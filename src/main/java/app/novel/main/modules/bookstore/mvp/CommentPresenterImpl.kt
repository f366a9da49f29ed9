/*
 * Publishes a review through CommentApi and reports the request's start, end and outcome to the
 * attached CommentView.
 */
package app.novel.main.modules.bookstore.mvp

import android.content.Context
import app.mvp.BasePresenter
import base.net.ApiUtils

/**
 * The comment presenter bound to BookCommentDialog; posts reviews to the server.
 */
class CommentPresenterImpl(context: Context) : BasePresenter<CommentApi, CommentView>(context), CommentPresenter {

    override fun createModel(): CommentApi = CommentApi.create()

    override fun publishComment(bookId: Int, content: String, mark: Float) {
        view?.onRequestStart(null)
        // Both outcomes close the onRequestStart above with onRequestEnd before reporting the
        // result; if the view has detached in the meantime, no view call is made.
        model.publish(CommentApi.CommentBody(bookId, content, mark)).enqueue(ApiUtils.request<Any>({ _, _ ->
            if (!viewDetached) {
                view?.onRequestEnd(null)
                view?.onCommentSubmitted()
            }
        }, { _, e ->
            if (!viewDetached) {
                view?.onRequestEnd(null)
                view?.onRequestError(e, null)
            }
        }))
    }
}
