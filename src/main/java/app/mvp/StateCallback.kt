package app.mvp

/**
 * Content, loading and error states of a screen.
 */
interface StateCallback {
    fun showContent(data: Any? = null)

    fun showLoading(data: Any? = null)

    fun showError(throwable: Throwable?, data: Any? = null)

    /**
     * Hiding the loading state means showing content with null data.
     */
    fun hideLoading() = showContent(null)
}
