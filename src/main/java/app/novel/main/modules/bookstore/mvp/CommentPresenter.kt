package app.novel.main.modules.bookstore.mvp

/**
 * Returns nothing; the implementation reports the outcome through its view.
 */
interface CommentPresenter {
    /** Posts a review of the book with its star mark. */
    fun publishComment(bookId: Int, content: String, mark: Float)
}
