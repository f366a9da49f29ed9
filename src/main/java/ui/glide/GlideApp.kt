/*
 * Wraps Glide so that a request can take an ImageRequest as its thumbnail. GlideApp.with yields a
 * GlideRequests holding the RequestManager and a Context; load starts a GlideRequest. thumbnail
 * and options replace the request's builder, and into starts the load. The thumbnail is built with
 * the same manager and context as the main request.
 */
package ui.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import ui.image.ImageRequest
import ui.util.ImageOptions

/** The app's entry to Glide: requests that also take an [ImageRequest] as thumbnail. */
object GlideApp {

    @JvmStatic
    fun with(view: View): GlideRequests = GlideRequests(Glide.with(view), view.context)

    @JvmStatic
    fun with(context: Context): GlideRequests = GlideRequests(Glide.with(context), context)
}

class GlideRequests(private val manager: RequestManager, private val context: Context) {

    fun load(model: Any?): GlideRequest = GlideRequest(manager.load(model), manager, context)
}

class GlideRequest(
    private var builder: RequestBuilder<Drawable>,
    private val manager: RequestManager,
    private val context: Context
) {
    fun thumbnail(request: ImageRequest): GlideRequest = apply {
        // RequestBuilder.thumbnail returns the builder to use, so it is stored back for the later
        // into call.
        builder = builder.thumbnail(request.build(manager, context))
    }

    fun options(options: ImageOptions): GlideRequest = apply { builder = options.applyTo(builder) }

    fun into(view: ImageView) {
        builder.into(view)
    }
}
