/*
 * Stops reading with a dialog that offers to unlock reading time by watching a reward video or,
 * when promotion is on, by sharing the book. Init picks the layout and texts from AppConfig flags.
 * Tapping the video button hides the dialog, shows the host's ad overlay and calls loadRewardAd.
 * That method posts an adClick report, then plays the reward ad. When the ad is closed, it also
 * posts adPlayFinish. When the ad is closed, or fails again after its one retry, it closes
 * everything and calls rewardVerify. Declining dismisses the dialog and calls cancelListener.
 */
package reader.menu.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import ad.mediation.AdException
import ad.mediation.AdSdk
import ad.mediation.RewardAdProvider
import com.alibaba.android.arouter.launcher.ARouter
import util.AppUtils
import util.ContextUtils
import util.GsonUtils
import util.ResUtils
import util.ToastUtils
import config.ApiConfig
import app.mvp.AdHostActivity
import network.NetworkMonitor
import http.HttpOptions
import repository.service.ServiceCreator
import reader.api.ReportApi
import app.skin.ThemeUtils
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.repository.bean.AppConfig
import com.lanlatra.simple_skin_lib.R as SkinR
import okhttp3.MediaType
import okhttp3.RequestBody
import ui.dialog.BaseDialog

class ContinueReadDialog(
    context: Context,
    private val cancelListener: () -> Unit,
    private val rewardVerify: (Boolean) -> Unit
) : BaseDialog(
    //根据主题切换
    context = context,
    style = if (ThemeUtils.isNightMode())
        SkinR.style.AppTheme_Dialog_Night else SkinR.style.AppTheme_Dialog
), View.OnClickListener {
    private val isPopularize = AppConfig.getAppConfig().isPopularizeEnabled
    private val isReadTimeReward = AppConfig.getAppConfig().isReadTimeRewardEnabled

    private val tvLookVideo: SimpleTextView

    private val tvNot: SimpleTextView

    private val tvReadTime: SimpleTextView
    private val bgView: View


    private val tvGold: SimpleTextView
    private val llAddCoins: View

    /**
     * Set from unlockReadMinutes in init only when read-time reward is enabled, and shown in the
     * success toast.
     */
    private var readMinutes: String = ""
    private var gold: Int = 0

    private var rewarded = false


    init {

        // With both flags on, the layout that also contains a separate promotion button is used,
        // and that button is wired below.
        if (isReadTimeReward && isPopularize) {
            setContentView(R.layout.dialog_continue_read_with_popularize)
        } else {
            setContentView(R.layout.dialog_continue_read)
        }

        tvLookVideo = findViewById(R.id.tv_look_video)
        tvNot = findViewById(R.id.tv_not)
        tvReadTime = findViewById(R.id.tv_read_time)
        bgView = findViewById(R.id.bg_view)
        tvGold = findViewById(R.id.tv_gold)
        llAddCoins = findViewById(R.id.ll_add_coins)


        if (isReadTimeReward) {
            //从config中获取
            val minutes = AppConfig.getAppConfig().unlockReadMinutes.toString()
            this.readMinutes = minutes
            val currentTheme = ThemeUtils.currentSkin()
            // bgView is shown only when the current skin name equals "night".
            val isNightMode = "night" == currentTheme

            bgView.visibility = if (isNightMode) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val textStr = "看视频解锁" + minutes + "分钟阅读时间"
            val stringSpan = SpannableString(textStr)
            // The span starts after the five-character prefix 看视频解锁 and covers just the minute
            // digits; for minutes "30" it spans indices 5 to 7, end exclusive.
            stringSpan.setSpan(HighlightSpan(context), 5, 5 + minutes.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE)
            tvReadTime.text = stringSpan

            if (isPopularize) {
                setClickListenerById(R.id.tv_popularize, this)
            }
        } else if (isPopularize) {
            tvReadTime.text = "推广可得免费阅读时长\n解锁后需重新进入"
            // Without read-time reward, the only button takes the tv_popularize id, so onClick
            // sends its taps to the sharing branch instead of the video branch.
            tvLookVideo.id = R.id.tv_popularize
            tvLookVideo.text = "去推广解锁"
        }
        tvLookVideo.setOnClickListener(this)
        tvNot.setOnClickListener(this)

        // The coin row appears only for a positive gold value; the same test becomes the argument
        // passed to rewardVerify.
        gold = AppConfig.getAppConfig().gold
        if (gold > 0) {
            tvGold.text = "+${gold}金币"
            llAddCoins.visibility = View.VISIBLE
        } else {
            llAddCoins.visibility = View.GONE
        }

        // Not cancelable, so back press and outside touches do nothing; only the buttons close it.
        setCancelable(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_look_video -> {
                if (NetworkMonitor.isConnected()) { //有网才弹出视频
                    // hide rather than dismiss keeps the dialog alive, so the offline error path
                    // can show it again.
                    hide()
                    adHost()?.showAd()
                    loadRewardAd()
                } else {
                    showLoadError()
                }
            }
            R.id.tv_popularize -> {
                // Opens the book share page with the hosting ReaderActivity's collBookBean as the
                // coll_book extra.
                val activity = ContextUtils.getActivity(
                    context,
                    ReaderActivity::class.java
                ) as ReaderActivity
                val bean = activity.collBookBean
                ARouter.getInstance().build("/bookstore/book_detail_share")
                    .withSerializable("coll_book", bean)
                    .navigation(context)
            }
            R.id.tv_not -> {
                dismiss()
                cancelListener()
            }
        }
    }


    companion object {

        private val jsonMediaType = MediaType.parse("application/json; charset=utf-8")

        /**
         * 上报Api
         */
        private val reportApiLazy = lazy<ReportApi>(LazyThreadSafetyMode.NONE) {
            ServiceCreator.get(ApiConfig.Instance.get()).create(ReportApi::class.java)
        }

        /**
         * The first access builds ReportApi from the configured base with no locking (NONE mode),
         * and every dialog instance reuses it.
         */
        private val reportApi: ReportApi
            get() = reportApiLazy.value


    }

    /**
     * Only incremented, never reset, so one dialog makes at most one ad retry in its lifetime.
     */
    private var retryCount = 0

    private fun loadRewardAd() {
        //上报
        val networkType =
            NetworkMonitor.get().currentNetwork.type()
        // Maps the monitor's type code: 2 reports wifi, 3 reports 4g and any other value reports
        // other.
        val switchNetworkType = when (networkType) {
            2 -> "wifi"
            3 -> "4g"
            else -> "other"
        }

        // Mutable because onAdClose reuses this map with type switched to adPlayFinish. If no user
        // is present, userId is sent as 0.
        val jsonData = mutableMapOf<String, Any>(
            "network" to switchNetworkType,//网络类型
            "phoneModel" to Build.MODEL,
            "type" to "adClick",
            "versionName" to AppUtils.versionName(App.getInstance()),
            "versionNumber" to AppUtils.versionCode(App.getInstance()).toString(),
            "userId" to (User.getInstance()?.userId ?: 0)//用户id
        )
        // The report is enqueued asynchronously, and its result plays no part in showing the ad.
        reportApi.post(
            RequestBody.create(
                jsonMediaType,
                GsonUtils.gson().toJson(jsonData)
            )
        ).enqueue(HttpOptions.create()) //请求接口

        // The ad SDK is chosen from the configured adPlatform on each call, including the retry.
        val rewardAd = AdSdk.get(AppConfig.getAppConfig().adPlatform).rewardAd()
        rewardAd.show(context, "unlock_read_reward_video", true, object :
            RewardAdProvider.RewardAdListener {
            override fun onError(error: AdException) {
                // While connected, the first error retries after 2000 ms through the host
                // activity; a second error ends the flow through finishReward, as a closed ad
                // does.
                if (NetworkMonitor.isConnected()) {
                    if (retryCount < 1) {
                        retryCount++

                        adHost()?.postDelayed(object : Runnable {
                            override fun run() {
                                loadRewardAd()
                            }
                        }, 2000)
                    } else {
                        finishReward()
                    }
                } else { //没有网络还是提示错误
                    // Offline, the hidden dialog is shown again and the overlay removed, so the
                    // user can try again or decline.
                    show() //重新展示
                    adHost()?.dismissAd()
                    showLoadError()
                }
            }

            override fun onAdLoaded() {

            }

            override fun onVideoComplete() {

            }

            override fun onAdClose() {
                //上报
                jsonData.put("type", "adPlayFinish")
                reportApi.post(
                    RequestBody.create(
                        jsonMediaType,
                        GsonUtils.gson().toJson(jsonData)
                    )
                ).enqueue(HttpOptions.create()) //请求接口

                finishReward()
            }

            override fun onRewardVerify() {
                rewarded = true
            }

            // Shared end of the flow: removes the overlay, dismisses, toasts the unlocked minutes
            // and passes gold > 0 to rewardVerify.
            private fun finishReward() {
                adHost()?.dismissAd()
                dismiss()

                ToastUtils.show(context, "恭喜您获得" + readMinutes + "分钟的阅读资格")

                rewardVerify.invoke(gold > 0)
            }
        })

    }

    private fun showLoadError() {
        ToastUtils.show(context, "打开视频失败,请检查你的网络!")
    }

    /**
     * Returns null when the context's activity is not an AdHostActivity; the ad overlay calls and
     * the delayed retry are then skipped.
     */
    private fun adHost(): AdHostActivity? {
        val activity = ContextUtils.getActivity(context, Activity::class.java)
        return activity as? AdHostActivity
    }


    /**
     * 高亮文字
     */
    class HighlightSpan(private val context: Context) : CharacterStyle() {

        override fun updateDrawState(tp: TextPaint) {
            tp.color = 0xFFF8E0AA.toInt()

            // The size is converted from 25 sp to pixels on each draw, and the color is fixed.
            tp.textSize = ResUtils.sp2px(context, 25F).toFloat()
        }
    }
}
