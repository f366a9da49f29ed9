package ui.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lanlatra.basic.R
import util.ImageUtils
import util.ResUtils

/** What [loadImage] shows while loading and when the image fails. */
class ImageOptions {
    private var placeholder: Drawable? = null
    private var error: Drawable? = null

    fun placeholder(drawable: Drawable?) {
        placeholder = drawable
    }

    fun error(drawable: Drawable?) {
        error = drawable
    }

    /**
     * Without an error drawable, the placeholder also shows on failure; both may be null.
     */
    fun applyTo(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        builder.placeholder(placeholder).error(error ?: placeholder)
}

/** Loads [url] (see [ImageUtils.url]) into this view with Glide. */
fun ImageView.loadImage(url: String?, options: ImageOptions.() -> Unit = {}) {
    // The url goes through ImageUtils.url first, so relative paths load against the API base URL.
    ImageOptions().apply(options).applyTo(Glide.with(this).load(ImageUtils.url(url))).into(this)
}

/** A book cover: a plain cover in the line colour while loading and on failure. */
fun ImageOptions.bookCoverOptions(context: Context) {
    // One drawable serves both states, so loading and failure look alike.
    val cover = ColorDrawable(ResUtils.getColor(context, R.color.colorDefaultLine))
    placeholder(cover)
    error(cover)
}
