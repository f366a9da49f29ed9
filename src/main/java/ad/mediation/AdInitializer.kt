package ad.mediation

import android.content.Context
import com.bytedance.msdk.api.TTAdConfig
import com.bytedance.msdk.api.TTMediationAdSdk
import com.bytedance.msdk.api.TTVideoOption
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

/** Starts the GroMore mediation SDK. */
object AdInitializer {
    /**
     * Only the app id is set on the config; every other option keeps the builder's default.
     */
    fun initialize(context: Context, appId: String) {
        TTMediationAdSdk.initialize(context, TTAdConfig.Builder().appId(appId).build())
    }
}

/** Starts the Kuaishou SDK. */
object KsAdInitializer {
    /**
     * The same pattern: only the app id is set.
     */
    fun init(context: Context, appId: String) {
        KsAdSDK.init(context, SdkConfig.Builder().appId(appId).build())
    }
}

/** Video options of GroMore requests: muted autoplay. */
fun createOption(): TTVideoOption = TTVideoOption.Builder().setMuted(true).build()
