/*
 * Collects a model, an optional aspect-ratio crop with rounded corners and a placeholder; build
 * then turns these into a Glide request for a given manager and context. The crop is RatioCrop, a
 * BitmapTransformation that centre-crops to the largest region of the requested ratio and rounds
 * the corners when the radius is positive.
 */
package ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import util.ResUtils

/** An image request built before a view is known; turned into a Glide request by [build]. */
class ImageRequest private constructor(private val model: Any?) {
    private var ratioWidth = 0
    private var ratioHeight = 0
    private var radiusDp = 0
    private var placeholder: Drawable? = null

    /** Crops the image to [ratioWidth]:[ratioHeight] with corners rounded by [radiusDp] dp. */
    fun transform(ratioWidth: Int, ratioHeight: Int, radiusDp: Int) {
        this.ratioWidth = ratioWidth
        this.ratioHeight = ratioHeight
        this.radiusDp = radiusDp
    }

    fun placeholder(drawable: Drawable?) {
        placeholder = drawable
    }

    fun build(manager: RequestManager, context: Context): RequestBuilder<Drawable> {
        var builder = manager.load(model).placeholder(placeholder)
        // The crop applies only when both ratio parts are positive; transform(0, 0, 8) leaves the
        // image uncropped and unrounded.
        if (ratioWidth > 0 && ratioHeight > 0) {
            // The radius is converted from dp to px with the context passed to build.
            builder = builder.transform(RatioCrop(ratioWidth, ratioHeight, ResUtils.dp2px(context, radiusDp.toFloat())))
        }
        return builder
    }

    private class RatioCrop(val w: Int, val h: Int, val radius: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // For a 300×200 bitmap at ratio 3:4, width = min(300, 200·3/4 = 150) = 150 and height
            // = 150·4/3 = 200. Integer division applies, and neither side drops below 1.
            val width = minOf(toTransform.width, toTransform.height * w / h).coerceAtLeast(1)
            val height = (width * h / w).coerceAtLeast(1)
            val cropped = TransformationUtils.centerCrop(pool, toTransform, width, height)
            return if (radius > 0) TransformationUtils.roundedCorners(pool, cropped, radius) else cropped
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key holds the ratio and radius, so differently cropped results are cached apart.
            messageDigest.update("ui.image.RatioCrop:$w:$h:$radius".toByteArray())
        }

        /**
         * equals and hashCode use the same three fields as the cache key, so equal crops count as
         * the same transformation.
         */
        override fun equals(other: Any?) = other is RatioCrop && other.w == w && other.h == h && other.radius == radius

        override fun hashCode() = (w * 31 + h) * 31 + radius
    }

    companion object {
        @JvmStatic
        fun load(model: Any?): ImageRequest = ImageRequest(model)
    }
}
