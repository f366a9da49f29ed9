package ad.mediation

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.novel.common.util.screenWidthPx
import com.lanlatra.repository.bean.AdSource
import kotlin.random.Random

/**
 * Forces centered gravity whatever params the view already has. FrameLayout params are edited in
 * place. Other params are copied into new FrameLayout params, which keep the margins when the
 * source has them. A view with no params gets WRAP_CONTENT.
 */
fun centerLayoutParams(view: View) = view.apply {
    // Assigning layoutParams again makes the view request a new layout, even when the FrameLayout
    // params were edited in place.
    layoutParams = when (val lp = view.layoutParams) {
        is FrameLayout.LayoutParams -> lp.apply {
            gravity = Gravity.CENTER
        }

        is ViewGroup.MarginLayoutParams ->
            FrameLayout.LayoutParams(lp).apply {
                gravity = Gravity.CENTER
            }

        null ->
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

        else ->
            FrameLayout.LayoutParams(lp).apply {
                // Plain ViewGroup params carry only width and height, so margins start at zero.
                gravity = Gravity.CENTER
            }
    }
}

/**
 * The full screen width, not the width of any container the ad sits in.
 */
fun defaultWidthDp(context: Context): Float {
    // Converts the screen width to dp. For example, 1080 px at density 3.0 gives 360 dp.
    return context.screenWidthPx() / context.resources.displayMetrics.density
}

/**
 * Only listeners that also implement SizedAdHolder carry a size. For any other listener, or for
 * null, this returns null.
 */
fun AdProvider.AdListener?.sizeFromListener() = (this as? AdProvider.SizedAdHolder)?.size

// Picks a source at random, weighted by each source's weight.
fun List<AdSource>.pickRandomAd(): AdSource? {
    // With no sources there is nothing to pick. With one source, it is returned without reading
    // its weight.
    if (isEmpty()) {
        return null
    }
    if (size == 1) {
        return first()
    }
    // Random.nextInt requires a positive bound, so weights that sum to zero pick nothing. For
    // example, with weights 1 and 3 the total is 4. A draw of 0 picks the first source, and a draw
    // of 1 to 3 picks the second.
    val total = sumOf { it.weight }
    if (total <= 0) return null
    // The draw lies in 0 until total, with total excluded.
    val random = Random.nextInt(total)
    var current = 0
    for (ad in this) {
        // Running sum of weights. A source with weight 0 never raises the sum, so it is never
        // picked.
        current += ad.weight
        if (random < current) {
            return ad
        }
    }
    // Reached only when no running sum exceeds the draw.
    return null
}
