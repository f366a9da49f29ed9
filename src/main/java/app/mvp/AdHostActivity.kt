package app.mvp

/**
 * Each state callback takes optional data, which is null unless the caller passes some.
 */
interface AdHostActivity : ContextHost, StateCallback {
    fun showAd() {}

    fun dismissAd() {}
}
