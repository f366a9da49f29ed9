/*
 * When run, destroys the native ad held in the shared reference; while the reference is still null
 * it does nothing.
 */
package ad.mediation

import com.bytedance.msdk.api.nativeAd.TTNativeAd
import kotlin.jvm.internal.Ref

class NativeAdDestroyer(
    private val nativeAd: Ref.ObjectRef<TTNativeAd?>
) : Runnable {

    override fun run() {
        nativeAd.element?.destroy()
    }
}
