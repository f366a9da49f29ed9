/*
 * Loads a single reward video through KsAdSDK and shows it on the activity behind the given
 * context as soon as it arrives. Close, play error, play end and reward verification events from
 * the ad are forwarded to the RewardAdListener. The returned handle wraps a Disposable that
 * destroy marks as disposed. Every forwarding callback checks that flag first, so after destroy
 * the listener hears nothing more.
 */
package ad.mediation

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import app.lib.common.util.AdHandle
import util.ContextUtils
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class KsRewardVideoProvider(
    sdk: AdSdk
) : RewardAdProvider(sdk) {

    override fun loadRewardAd(
        context: Context,
        posId: String,
        preload: Boolean,
        listener: RewardAdListener
    ): AdHandle {
        // A non-numeric position id becomes 0L. Only one ad is requested.
        val scene = KsScene.Builder(posId.toLongOrNull() ?: 0L).adNum(1)
            .screenOrientation(0).build()
        // The runnable is empty, so disposing only flips isDisposed, which the adapter and
        // interaction callbacks read.
        val disposable = Disposables.fromRunnable {
            // no-op
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, KsRewardVideoListenerAdapter(disposable, listener, context))
        return RewardVideoHandle(disposable)
    }

    private class KsRewardVideoListenerAdapter(
        private val disposable: Disposable,
        private val listener: RewardAdListener,
        private val context: Context
    ) : KsLoadManager.RewardVideoAdListener {
        override fun onError(code: Int, msg: String?) {
            if (disposable.isDisposed) return
            listener.onError(AdException(code, msg))
        }

        override fun onRequestResult(i: Int) {
            // ignore
        }

        override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
            if (disposable.isDisposed) return
            val videoAd = list?.getOrNull(0)
            if (videoAd == null) {
                // An empty result goes through onError with code 0 and message "empty", so it
                // passes the same disposed check as a real error.
                onError(0, "empty")
            } else {
                // The interaction listener is attached before showRewardVideoAd is called, so
                // events from the start of playback reach it.
                videoAd.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdClicked() {
                        // ignore
                    }

                    override fun onPageDismiss() {
                        if (disposable.isDisposed) return
                        listener.onAdClose()
                    }

                    override fun onVideoPlayError(code: Int, extra: Int) {
                        if (disposable.isDisposed) return
                        // The extra int from the play error becomes the exception message as text,
                        // so an extra of 5 gives "5".
                        listener.onError(AdException(code, extra.toString()))
                    }

                    override fun onVideoPlayEnd() {
                        if (disposable.isDisposed) return
                        listener.onVideoComplete()
                    }

                    override fun onVideoPlayStart() {
                        // ignore
                    }

                    override fun onRewardVerify() {
                        if (disposable.isDisposed) return
                        listener.onRewardVerify()
                    }
                })
                // The listener is told of the load before the video is shown.
                listener.onAdLoaded()
                // The activity is resolved from the context kept when the load started, not from a
                // current one.
                val activity = ContextUtils.getActivity(context)
                videoAd.showRewardVideoAd(activity, null)
            }
        }
    }

    private class RewardVideoHandle(private val disposable: Disposable) : AdHandle {
        /**
         * Destroy touches only the flag and calls nothing on the ad, so a video already playing
         * goes on, but its events stop reaching the listener.
         */
        override fun destroy() {
            disposable.dispose()
        }
    }
}
