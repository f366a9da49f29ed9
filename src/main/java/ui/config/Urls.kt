package ui.config

import config.ApiConfig

/** Web pages of the app, under the server's base URL. */
object Urls {
    /**
     * Built on every access, so the current base URL is used.
     */
    val ABOUT_URL: String
        get() = ApiConfig.Instance.get() + "h5/about"
}
