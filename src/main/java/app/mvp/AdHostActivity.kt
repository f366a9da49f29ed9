/*
 * Maps error, loading and loaded to StateCallback's show methods; the ad hooks do nothing by
 * default.
 */
package app.mvp

interface AdHostActivity : ContextHost, StateCallback {
    fun error(throwable: Throwable, data: Any? = null) = showError(throwable, data)

    fun loading(data: Any? = null) = showLoading(data)

    fun loaded(data: Any? = null) = showContent(data)

    fun showAd() {}

    fun dismissAd() {}
}
