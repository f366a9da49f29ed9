package app.mvp

/**
 * Each state callback takes optional data, which is null unless the caller passes some.
 */
interface AdHostActivity : ContextHost, StateCallback {
    fun error(throwable: Throwable, data: Any? = null)

    fun loading(data: Any? = null)

    fun loaded(data: Any? = null)
}
