package util

import android.content.Context
import config.ApiConfig
import ui.glide.GlideRequest
import ui.util.ImageOptions
import ui.util.bookCoverOptions

object ImageUtils {

    /** An image address as Glide loads it: a path without scheme is taken relative to the API base URL. */
    @JvmStatic
    fun url(url: String?): Any {
        val value = url?.trim().orEmpty()
        // Null or blank input gives ""; full URLs pass through unchanged.
        if (value.isEmpty() || value.contains("://")) return value
        // Without a base, the path is returned as it is.
        val base = runCatching { ApiConfig.Instance.get() }.getOrNull() ?: return value
        // Leading slashes are dropped, so "/img/a.png" becomes base + "img/a.png".
        return base + value.trimStart('/')
    }

    /** Gives [request] the book cover placeholder and error image of [context]. */
    @JvmStatic
    fun into(request: GlideRequest, context: Context): GlideRequest =
        request.options(ImageOptions().apply { bookCoverOptions(context) })
}
