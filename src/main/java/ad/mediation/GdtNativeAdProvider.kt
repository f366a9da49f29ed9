/*
 * Loads GDT ads for the mediation layer in two ways. preload builds a UnifiedBannerView, hands it
 * to the caller's listener at once and then starts its load; the banner's own callbacks only write
 * log lines. loadNativeAd requests one express ad through NativeExpressAD2 and sizes it from the
 * listener or from the screen width. It then reports a rendered view, a render failure, a close or
 * an error to the listener. The Disposable it returns destroys the loaded ad and makes later
 * callbacks return early. The NativeExpressAD listener overrides on the class itself only log.
 */
package ad.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
import app.novel.common.thread.AdRenderCallback
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.express2.AdEventListener
import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.ads.nativ.express2.NativeExpressADData2
import com.qq.e.ads.nativ.express2.VideoOption2
import com.qq.e.comm.util.AdError

class GdtNativeAdProvider(sdk: AdSdk) : AdProvider(sdk),
    NativeExpressAD.NativeExpressADListener {

    /**
     * This log tag is shared by every callback in the class.
     */
    val tag: String = "KSNativeAdvImpl"

    private val adMap: MutableMap<String, Any> = LinkedHashMap()

    /**
     * context must be an Activity or null, because it is cast before use. The listener receives
     * the banner view through onAdReady, with a null second argument and zero sizes, before loadAD
     * is called. This lets the caller place the view while the request is still in flight.
     */
    override fun preload(posId: String?, count: Int, context: Context?, listener: AdListener?) {
        // Each call creates its own banner for its posId and context.
        UnifiedBannerView(
            context as Activity?,
            posId,
            object : UnifiedBannerADListener {
                override fun onADCloseOverlay() {
                    Log.i(tag, "onADCloseOverlay: ")
                }

                // A failed banner load is only logged; the listener already holds the view from
                // onAdReady and hears nothing further.
                override fun onNoAD(error: AdError?) {
                    Log.i(tag, "onNoAD: ${error?.errorCode}:${error?.errorMsg}")

                }

                override fun onADReceive() {
                    Log.i(tag, "onADReceive: ")
                }

                override fun onADExposure() {
                    Log.i(tag, "onADExposure: ")
                }

                override fun onADClosed() {
                    Log.i(tag, "onADClosed: ")
                }

                override fun onADLeftApplication() {
                    Log.i(tag, "onADLeftApplication: ")
                }

                override fun onADOpenOverlay() {
                    Log.i(tag, "onADOpenOverlay: ")
                }

                override fun onADClicked() {
                    Log.i(tag, "onADClicked: ")
                }

            }).apply {

            listener?.onAdReady(this, null, 0f, 0f)

            loadAD()

        }
    }

    override fun onADClicked(view: NativeExpressADView?) {
        Log.i(tag, "onADClicked")
    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {
        Log.i(tag, "onADCloseOverlay")
    }

    override fun onADClosed(view: NativeExpressADView?) {
        Log.i(tag, "onADClosed")
    }

    override fun onADExposure(view: NativeExpressADView?) {
        Log.i(tag, "onADExposure")
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
        Log.i(tag, "onADLeftApplication")
    }

    override fun onADLoaded(adList: List<NativeExpressADView>) {
        Log.i(tag, "onADLoaded: ${adList.size}")
    }

    override fun onADOpenOverlay(view: NativeExpressADView?) {
        Log.i(tag, "onADOpenOverlay")

    }

    /**
     * Code and message are formatted into one log line; nothing is passed to a listener.
     */
    override fun onNoAD(adError: AdError) {
        val msg = String.format("onADError, error code: %d, error msg: %s", adError.errorCode, adError.errorMsg)
        Log.i(tag, msg)
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        Log.i(tag, "onRenderFail")
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        Log.i(tag, "onRenderSuccess")
    }

    private val mediaListener: NativeExpressMediaListener =
        object : NativeExpressMediaListener {

            override fun onVideoCached(view: NativeExpressADView?) {
                TODO("Not yet implemented")
            }

            override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
                Log.i(tag, "onVideoInit: ")
            }

            override fun onVideoLoading(view: NativeExpressADView?) {
                Log.i(tag, "onVideoLoading")

            }

            override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
                Log.i(tag, "onVideoComplete: ")
            }

            override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
                Log.i(tag, "onVideoPause: ")

            }

            // 视频准备完毕
            override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
                Log.i(tag, "onVideoReady")

            }

            override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
                Log.i(tag, "onVideoStart: ")
            }

            override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
                Log.i(tag, "onVideoError")
            }

            // 视频详情页打开
            override fun onVideoPageOpen(view: NativeExpressADView?) {
                Log.i(tag, "onVideoPageOpen")
            }

            // 视频详情页关闭
            override fun onVideoPageClose(view: NativeExpressADView?) {
                Log.i(tag, "onVideoPageClose")
            }

        }

    /**
     * The caller disposes the returned Disposable when the slot goes away. Disposal destroys
     * whichever NativeExpressADData2 has been stored so far. The render, close and empty-result
     * callbacks check isDisposed first, so after disposal those paths stay silent.
     */
    override fun loadNativeAd(
        posId: String?,
        count: Int,
        activity: Context,
        listener: AdListener?
    ): Disposable {
        // This is written by onLoadSuccess and read by the disposal runnable. It stays null until
        // an ad arrives, so disposing earlier destroys nothing through the runnable.
        var nativeExpressADData2: NativeExpressADData2? = null
        val disposable = Disposables.fromRunnable {
            nativeExpressADData2?.destroy()
        }
        val nativeAd = NativeExpressAD2(
            activity,
            posId,
            object : NativeExpressAD2.AdLoadListener {

                // Passes the SDK's message and code straight to the listener's onError.
                override fun onNoAD(adError: AdError) {
                    listener?.onError(adError.errorMsg, adError.errorCode)
                }

                override fun onLoadSuccess(list: MutableList<NativeExpressADData2>) {
                    // Only the first ad is used, which matches the single ad requested by
                    // loadAd(1).
                    list.getOrNull(0)?.run {
                        // The ad is stored before the disposed check. A disposal after this point
                        // destroys it through the runnable, and one that already happened is
                        // handled by the branch below.
                        nativeExpressADData2 = this

                        if (disposable.isDisposed) {
                            destroy()
                            return
                        }

                        setAdEventListener(
                            object : AdEventListener {
                                override fun onRenderSuccess() {
                                    if (disposable.isDisposed) {
                                        return
                                    }
                                    // Before the listener receives the view, centerLayoutParams
                                    // gives it centred FrameLayout params, using a new
                                    // WRAP_CONTENT pair if the view had none. The size arguments
                                    // are passed as 0.
                                    listener?.onAdReady(centerLayoutParams(adView), null, 0f, 0f)
                                }

                                override fun onRenderFail() {
                                    if (disposable.isDisposed) {
                                        return
                                    }
                                    // A render failure is reported through onClose rather than
                                    // onError.
                                    listener?.onClose()
                                }

                                override fun onExposed() {
                                }

                                override fun onClick() {
                                }

                                override fun onAdClosed() {
                                    if (disposable.isDisposed) {
                                        return
                                    }
                                    listener?.onClose()
                                }

                            }
                        )
                        // render is posted through AdRenderCallback rather than called inline. The
                        // event listener is set first, so onRenderSuccess or onRenderFail has
                        // somewhere to go.
                        AdRenderCallback.post {
                            render()
                        }
                    } ?: run {
                        if (disposable.isDisposed) {
                            return
                        }
                        listener?.onError("无数据", -1)
                    }

                }


            }
        )
        // Width comes from the listener's size when the listener is a SizedAdHolder, otherwise
        // from the screen width in dp. For example, 1080 px at density 3.0 gives 360, and toInt
        // drops any fraction. Height falls back to 0 when no size is known.
        nativeAd.setAdSize(
            (listener.sizeFromListener()?.width ?: defaultWidthDp(activity)).toInt(),
            listener.sizeFromListener()?.height?.toInt() ?: 0
        )
        // The video options are built and applied before loadAd, so the request carries them.
        val builder = VideoOption2.Builder()
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
        builder.setAutoPlayMuted(true) // 自动播放时为静音
        builder.setDetailPageMuted(false) // 点击的视频为非静音
        nativeAd.setVideoOption2(
            builder.build()
        ) // 设置广告视频playerview的属性
        // Requests a single ad; the Disposable is returned as soon as the request is issued.
        nativeAd.loadAd(1)
        return disposable
    }



}
