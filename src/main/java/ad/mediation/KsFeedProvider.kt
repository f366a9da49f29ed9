/*
 * Loads one feed ad through the KsAdSDK load manager and hands its view to an AdListener, sizing
 * the request from the listener when it supplies a size. The Disposable returned to the caller
 * works as a cancel flag. Its runnable does nothing, but once it is disposed the adapter drops any
 * later load or error callback. Preload requests do nothing.
 */
package ad.mediation

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class KsFeedProvider(sdk: AdSdk) : AdProvider(sdk) {

    override fun preload(posId: String?, count: Int, context: Context?, listener: AdListener?) {
        // no preload
    }

    override fun loadNativeAd(
        posId: String?,
        count: Int,
        context: Context,
        listener: AdListener?
    ): Disposable {
        // The size comes from the nullable listener. When it is null, the scene keeps the
        // builder's default dimensions.
        val size =
            listener.sizeFromListener()
        // A null or non-numeric position id becomes 0L, so "abc" gives 0. Sizes are truncated by
        // toInt, so a width of 320.7 becomes 320. Only one ad is requested, whatever the count.
        val scene = KsScene.Builder(posId?.toLongOrNull() ?: 0L).let {
            if (size != null) {
                it.width(size.width.toInt()).height(size.height.toInt())
            } else {
                it
            }
        }.adNum(1).build()
        // Disposing only runs this empty runnable. What matters is isDisposed, which the adapter
        // checks before it forwards anything.
        val disposable = Disposables.fromRunnable {
            // no-op
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, KsFeedAdListenerAdapter(disposable, listener, context))
        return disposable
    }

    private class KsFeedAdListenerAdapter(
        private val disposable: Disposable,
        private val listener: AdListener?,
        private val context: Context?
    ) : KsLoadManager.FeedAdListener {
        override fun onError(code: Int, msg: String?) {
            if (disposable.isDisposed) return
            listener?.onError(msg, code)
        }

        override fun onFeedAdLoad(list: List<KsFeedAd>?) {
            if (disposable.isDisposed) return
            // Only the first ad is used. A null or empty list is reported as error "empty" with
            // code 0.
            val feedAd = list?.getOrNull(0)
            if (feedAd == null) {
                listener?.onError("empty", 0)
            } else {
                // Only dislike is forwarded, as onClose; shows and clicks go nowhere.
                feedAd.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                    override fun onDislikeClicked() {
                        listener?.onClose()
                    }

                    override fun onAdShow() {
                    }

                    override fun onAdClicked() {
                        // ignore
                    }
                })
                // The view is built with the context captured at load time.
                listener?.onAdReady(
                    feedAd.getFeedView(context),
                    null,
                    0.0f,
                    0.0f
                )
            }
        }
    }
}
