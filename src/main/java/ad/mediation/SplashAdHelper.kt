/*
 * Loads a splash ad into one container and relays its finish, show and click events to optional
 * callbacks. loadSplash gets a provider through AdSdk.randomSdk with the list from
 * adSourcesProvider, and picks the placement by isBackToFront. It keeps the returned handle so
 * that destroyAd can stop it.
 */
package ad.mediation

import android.view.ViewGroup
import com.lanlatra.advlib.BaseAdvHelper
import com.lanlatra.repository.bean.AdSource
import app.lib.common.util.AdHandle
import ad.mediation.SplashAdProvider.SplashAdListener

/**
 * 封装开屏广告加载逻辑的广告帮助类
 * 继承 [BaseAdvHelper] 类并实现相关功能
 *
 * @param advContainer 展示广告视图的容器
 */
class SplashAdHelper(
    advContainer: ViewGroup //用于展示广告视图的容器
) : BaseAdvHelper<SplashAdHelper>(advContainer.context) {

    init {
        // Sets the inherited container that loadSplash passes to loadByPlacement.
        mAdvContainer = advContainer
    }

    var finishCallback : (() -> Unit)? = null

    var showCallback : (() -> Unit)? = null

    var clickCallback : (() -> Unit)? = null

    /** 开屏广告管理器 */
    private var adHandle: AdHandle? = null

    /**
     * If this is null or returns null, randomSdk receives null.
     */
    var adSourcesProvider : (() -> List<AdSource>?)? = null

    /**
     * 销毁开屏广告
     */
    fun destroyAd() {
        // The field is not cleared, so a later loadSplash or destroyAd calls destroy on this same
        // handle again.
        adHandle?.destroy()
    }

    /**
     * 加载开屏广告
     *
     * @param isBackToFront 是否为退出后台后返回前台广告
     */
    fun loadSplash(isBackToFront: Boolean) {
        //获取广告SDK
        val adv = AdSdk.randomSdk(
            adSourcesProvider?.invoke()
        ).createSplashAdv()
        //获取开屏广告位名称
        val placement = if (isBackToFront) {
            "back_to_front_splash_page"
        } else {
            "splash_page"
        }
        // A handle from an earlier load is destroyed first, so its callbacks no longer fire.
        adHandle?.destroy()
        adHandle = adv.loadByPlacement(placement, mAdvContainer, object : SplashAdListener {
            /**
             * 广告结束展示回调
             */
            override fun onFinish() {
                // The callbacks are read when the event fires, so they may be set after
                // loadSplash; a null callback drops the event.
                finishCallback?.invoke()
            }

            /**
             * 广告点击回调
             */
            override fun onClick() {
                clickCallback?.invoke()
            }

            /**
             * 广告展示回调
             */
            override fun onShow() {
                showCallback?.invoke()
            }
        })
    }

    companion object {
        //创建该帮助类的实例
        fun create(advContainer: ViewGroup): SplashAdHelper {
            return SplashAdHelper(advContainer)
        }
    }
}
