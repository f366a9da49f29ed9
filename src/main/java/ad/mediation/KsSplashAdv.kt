/*
 * Requests a splash ad from KsAdSDK, puts the ad's view into the given container, and turns the
 * SDK's events into SplashAdListener calls. loadAd creates one Disposable, hands it to the load
 * listener, and returns it wrapped in a handle before any result arrives. Every SDK callback
 * checks that Disposable first, so after destroy on the handle the listener is not called again.
 * Load errors, a null ad, show errors, skips and the normal end all map to onFinish.
 */
package ad.mediation

import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import app.lib.common.util.AdHandle
import io.reactivex.disposables.Disposables
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * 快手广告SDK中的开屏广告实现类
 * 继承 [SplashAdProvider] 并重写 [loadAd] 方法
 *
 * @param sdk 包含开屏广告SDK，传入参数
 */
internal class KsSplashAdv(sdk: AdSdk) : SplashAdProvider(sdk) {

    /**
     * 加载开屏广告
     *
     * 该方法会向快手广告SDK请求开屏广告并注册回调
     * 在加载成功后，会将其展示在指定容器上
     *
     * @param posId 快手广告位ID
     * @param container 广告显示容器
     * @param listener 广告状态回调
     *
     * @return 开屏广告管理句柄
     */
    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: SplashAdListener
    ): AdHandle {
        //根据快手广告位Id创建广告场景，无法解析时使用0
        val adSlot = KsScene.Builder(posId.toLongOrNull() ?: 0L)
            .build()
        //开屏广告是否加载取消状态标识
        val dispose = Disposables.fromRunnable {  }
        // The handle below is returned without waiting for the load result, and a posId that is
        // not a number, such as "abc", has already become scene id 0 above.
        val loadManager = KsAdSDK.getLoadManager()
        loadManager.loadSplashScreenAd(
            adSlot,
            SplashLoadListener(dispose, listener, container)
        )
        return SplashHandle(dispose)
    }

    /**
     * 开屏广告加载回调类
     *
     * @param disposable 开屏广告是否加载取消状态
     * @param listener 广告状态回调
     * @param container 广告显示容器
     */
    private class SplashLoadListener(
        private val disposable: Disposable,
        private val listener: SplashAdListener,
        private val container: ViewGroup
    ) : KsLoadManager.SplashScreenAdListener {
        /**
         * 广告请求后返回
         */
        override fun onRequestResult(adNumber: Int) {
        }

        /**
         * 广告加载失败方法
         */
        override fun onError(code: Int, msg: String?) {
            //如果开屏广告请求是否已被销毁，则退出
            if (disposable.isDisposed) return
            // Failure is reported as onFinish, the same call as a normal end, so the caller moves
            // on without an ad.
            listener.onFinish()
        }

        /**
         * 广告加载结束后返回
         */
        override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
            //如果开屏广告请求是否已被销毁，则退出
            if (disposable.isDisposed) return
            if (ad == null) {
                // A null ad goes through onError with code 0, so it also ends in onFinish unless
                // the request was already disposed.
                onError(0, "empty")
                return
            }
            //绑定广告行为监听器（点击跳转/播放完毕的回调）并获取初始化广告后的视图
            val view = ad.getView(
                container.context,
                object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                    /**
                     * 广告点击回调
                     */
                    override fun onAdClicked() {
                        //如果开屏广告请求是否已被销毁，则退出
                        if (disposable.isDisposed) return
                        listener.onClick()
                    }

                    /**
                     * 广告显示结束回调
                     */
                    override fun onAdShowEnd() {
                        //如果开屏广告请求是否已被销毁，则退出
                        if (disposable.isDisposed) return
                        listener.onFinish()
                    }

                    /**
                     * 广告显示出错回调
                     */
                    override fun onAdShowError(code: Int, msg: String?) {
                        //如果开屏广告请求是否已被销毁，则退出
                        if (disposable.isDisposed) return
                        listener.onFinish()
                    }

                    /**
                     * 广告展示开始回调
                     */
                    override fun onAdShowStart() {
                        //如果开屏广告请求是否已被销毁，则退出
                        if (disposable.isDisposed) return
                        // onShow is called only from this callback; it is guarded like the others,
                        // so a show after destroy stays silent.
                        listener.onShow()
                    }

                    /**
                     * 广告跳过回调
                     */
                    override fun onSkippedAd() {
                        //如果开屏广告请求是否已被销毁，则退出
                        if (disposable.isDisposed) return
                        listener.onFinish()
                    }
                }
            )
            //移除容器内所有子视图
            container.removeAllViews()
            //设置广告视图布局参数
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            //将广告视图添加到容器中
            container.addView(view)
        }
    }

    /**
     * 开屏广告管理句柄
     * @param disposable 开屏广告是否加载取消状态
     */
    private class SplashHandle(private val disposable: Disposable) : AdHandle {
        /**
         * 销毁广告
         */
        override fun destroy() {
            // Disposing runs the empty runnable and sets isDisposed, which every callback checks;
            // it does not remove an ad view already added to the container.
            disposable.dispose()
        }
    }
}
