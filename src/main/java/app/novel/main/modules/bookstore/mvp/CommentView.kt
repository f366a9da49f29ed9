/*
 * Callbacks a comment screen receives around submitting a review.
 */
package app.novel.main.modules.bookstore.mvp

interface CommentView {
    fun onCommentSubmitted()

    fun onRequestStart(data: Any?)

    fun onRequestEnd(data: Any?)

    fun onRequestError(throwable: Throwable?, data: Any?)
}
