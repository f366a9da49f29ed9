package ad.mediation

import android.content.Context
import android.view.View
import io.reactivex.disposables.Disposable

/** Banner and feed ads of one platform. */
abstract class AdProvider(val sdk: AdSdk) {

    /** Loads a banner into the listener. */
    abstract fun preload(posId: String?, count: Int, context: Context?, listener: AdListener?)

    /** Loads one native ad; disposing the result stops its callbacks and frees the ad. */
    abstract fun loadNativeAd(posId: String?, count: Int, context: Context, listener: AdListener?): Disposable?

    interface AdListener {
        fun onAdReady(view: View, data: Any?, width: Float, height: Float)

        fun onError(msg: String?, code: Int)

        fun onClose()
    }

    /** A listener that asks for an ad of this size (dp). */
    interface SizedAdHolder {
        /**
         * Read through sizeFromListener, which returns null for any listener that does not
         * implement this.
         */
        val size: AdSize
    }

    /**
     * Both values are in dp, as SizedAdHolder states.
     */
    class AdSize(val width: Float, val height: Float)
}
