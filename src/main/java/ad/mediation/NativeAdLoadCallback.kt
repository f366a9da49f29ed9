/*
 * Receives a native ad load result and keeps the listener silent once the paired Disposable is
 * disposed. The first loaded ad is stored in the reference that NativeAdDestroyer reads. That ad
 * is then rendered, and its express view goes to onAdReady. Empty results, load failures and
 * render failures go to onError.
 */
package ad.mediation

import android.view.View
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class NativeAdLoadCallback(
    private val loadedNative: Ref.ObjectRef<TTNativeAd?>,
    private val disposable: Disposable,
    private val listener: AdProvider.AdListener?
) : TTNativeAdLoadCallback {

    override fun onAdLoaded(ads: MutableList<TTNativeAd>?) {
        // Only the first ad is used; a null or empty list takes the error branch.
        val loaded = ads?.getOrNull(0)
        if (loaded != null) {
            // The ad is stored before the disposed check, so a dispose that arrives after this
            // point still finds and destroys it.
            loadedNative.element = loaded
            // If the Disposable was disposed before the load finished, the destroyer already ran
            // on a null reference and won't run again, so the ad is destroyed here.
            if (disposable.isDisposed()) {
                loaded.destroy()
                return
            }
            loaded.setTTNativeAdListener(object : TTNativeExpressAdListener {
                override fun onAdShow() {
                }

                override fun onAdClick() {
                }

                override fun onRenderSuccess(width: Float, height: Float) {
                    if (disposable.isDisposed()) {
                        return
                    }
                    listener?.let {
                        it.onAdReady(loaded.expressView, null, 0f, 0f)
                    }
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    if (disposable.isDisposed()) {
                        return
                    }
                    listener?.onError(msg, code)
                }
            })
            // The listener is attached before render, so the render result reaches it.
            loaded.render()
        } else {
            if (disposable.isDisposed()) {
                return
            }
            // Example: an empty list reports the message "empty" with code 0.
            listener?.onError("empty", 0)
        }
    }

    override fun onAdLoadedFial(error: AdError) {
        if (disposable.isDisposed()) {
            return
        }
        listener?.onError(error.message, error.code)
    }
}
