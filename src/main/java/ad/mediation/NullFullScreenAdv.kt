/*
 * Full-screen provider that does nothing: preload ignores its arguments and loadNativeAd returns
 * null, giving no ad and no Disposable.
 */
package ad.mediation

import android.content.Context
import io.reactivex.disposables.Disposable

class NullFullScreenAdv(sdk: AdSdk) : AdProvider(sdk) {
    override fun preload(adId: String?, count: Int, context: Context?, listener: AdListener?) {
    }

    override fun loadNativeAd(adId: String?, count: Int, context: Context, listener: AdListener?): Disposable? {
        return null
    }

    companion object
}
