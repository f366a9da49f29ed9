/*
 * Gates reader features behind listening time limits, reward videos and chapter locks, all driven
 * by values from AppConfig. Listening progress lives in ListenTimeStore; once the elapsed time
 * reaches the configured free minutes, showNewAd pauses playback and offers a ContinueReadDialog
 * that resets the timer. Page changes go through checkVideoUnlock and isUnlockChapter, which
 * consult PageCache and, for a locked chapter, open an UnlockDialog whose action writes a run of
 * chapters through insert. The presenter fields rewardDialog and unlockDialog stop a second dialog
 * of each kind from opening while one is held, and only their dismiss listeners clear them.
 */
package app.reader.presenter

import android.content.Context
import ad.mediation.AdException
import ad.mediation.AdSdk
import ad.mediation.RewardAdProvider
import app.core.ad.listen.ListenTimeStore
import ui.dialog.ConfirmDialog
import network.NetworkMonitor
import util.ResUtils
import util.ToastUtils
import app.core.reader.modules.book.db.PageCache
import reader.menu.dialog.ContinueReadDialog
import app.core.reader.modules.book.presenter.dialog.UnlockDialog
import app.skin.ThemeUtils
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig

/**
 * 广告、解锁
 *
 */
fun resetListenTimer() {
    clearListenTimer()
}

fun clearListenTimer() {
    // Writing -1 puts the elapsed time below any non-negative limit, so isListenLimitReached stays
    // false until the stored value reaches the limit again.
    ListenTimeStore.setElapsed(-1L)
}

internal fun getListenElapsed() = ListenTimeStore.getElapsed()

/**
 * True only when a listen right is switched on and the elapsed time has reached the free minutes
 * times 60; for example, 10 free minutes gives a limit of 600.
 */
internal fun isListenLimitReached() =
    hasListenRights() && getListenElapsed() >= getListenLimitSeconds()

/**
 * 是否需要免费听看广告
 */
internal fun needVideoUnlock(): Boolean {
    // 读取配置，但结果恒为 false
    AppConfig.getAppConfig().isListenVideoOpen()
    return false
}

internal fun getListenLimitSeconds() = AppConfig.getAppConfig().getListenFreeMinutes() * 60

/**
 * 是否由听看权益
 */
internal fun hasListenRights() =
    AppConfig.getAppConfig().isListenRewardOpen() || AppConfig.getAppConfig().isListenTimeLimitOpen()

val ReaderPresenter.R_TAG get() = "R-TAG"
val rewardDelayMillis get() = 10 * 1000L

/**
 * 显示激励广告
 */
internal fun ReaderPresenter.showNewAd(view: ReaderActivity) {
    // Returns early while isAutoPaused is set; the dismiss listener below clears it again.
    if (isAutoPaused) {
        return
    }

    if (isListenLimitReached()) {
        pauseListenInBackground(true)
        // The null check stops a second ContinueReadDialog from stacking, and rewardDialog is
        // cleared only when the dialog is dismissed.
        if (rewardDialog == null) {
            val dialog =
                ContinueReadDialog(context, { view.setListening(false) }, { continueListen ->
                    if (view.isDestroyed) return@ContinueReadDialog
                    // Either choice first resets the timer and resumes background listening;
                    // continuing then sends logged-in users to requestCoinReward and everyone else
                    // to showCoinRewardDialog.
                    resetListenTimer()
                    pauseListenInBackground(false)
                    if (continueListen) {
                        if (User.isLogin()) {
                            requestCoinReward()
                            return@ContinueReadDialog
                        } else {
                            showCoinRewardDialog()
                            return@ContinueReadDialog
                        }
                    } else {
                        return@ContinueReadDialog
                    }
                })
            dialog.setOnDismissListener {
                rewardDialog = null
                isAutoPaused = false
            }
            rewardDialog = dialog
            dialog.show()
            markPaused()
        }
    }
}

fun showRewardVideo(activity: ReaderActivity, callback: () -> Unit) {
    showVideoAd(activity, callback)
}

fun showVideoAd(activity: ReaderActivity, callback: () -> Unit) {
    // Only onRewardVerify sets this flag, so onAdClose runs the callback only when the reward was
    // verified and the activity is not destroyed; a load error only shows a toast.
    var reward = false
    AdSdk.get(AppConfig.getAppConfig().adPlatform).rewardAd()
        .show(activity, "listen_reward_video", true, object : RewardAdProvider.RewardAdListener {
            override fun onError(error: AdException) {
                ToastUtils.show(activity, "打开视频失败")
            }

            override fun onAdClose() {
                if (reward && !activity.isDestroyed) {
                    callback()
                }
            }

            override fun onRewardVerify() {
                reward = true
            }

            override fun onAdLoaded() {}

            override fun onVideoComplete() {}
        })
}

val isAdEnabled get() = true

fun ReaderPresenter.startListen(view: ReaderActivity, result: () -> Unit) {
    if (!NetworkMonitor.isConnected()) {
        ToastUtils.show(view, R.string.download_network_error_default_error_msg)
    } else {
        val needVideoUnlock = needVideoUnlock()
        if (needVideoUnlock) {
            val dialog = ConfirmDialog(
                view,
                if (ThemeUtils.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
            )
            dialog.setSubTitle(ResUtils.getString(view, R.string.tips))
            dialog.setYesText(ResUtils.getString(this, R.string.ok))
            dialog.setNoText(ResUtils.getString(this, R.string.no))
            dialog.setYesClickListener {
                dialog.dismiss()
                showRewardVideo(view, result)
            }
            dialog.setNoClickListener { dialog.dismiss() }
            dialog.setTitle("听书前需要观看视频,是否观看")
            dialog.show()
        } else result()
    }
}

internal fun ReaderPresenter.onPageChanged(position: Int, view: ReaderActivity) {
    // Waits 200 ms before checking, and does nothing when checkVideoUnlock reports chapter locking
    // as off.
    view.postDelayed(Runnable {
        checkVideoUnlock { enabled ->
            if (!enabled) {
                return@checkVideoUnlock
            }
            val chapterIndex = mPageLoader.chapterIndex
            val collBook: CollBookBean = mPageLoader.collBook
            val id = collBook.id
            isUnlockChapter(id, chapterIndex) { unlock ->
                logDebug("3", "解锁：$unlock  Chapter-($chapterIndex) $id  pos: $position")
                if (unlock) {
                    return@isUnlockChapter
                } else {
                    // An open UnlockDialog suppresses another one; its dismiss listener clears the
                    // field.
                    if (unlockDialog != null) {
                        return@isUnlockChapter
                    }
                    val dialog = UnlockDialog(context, chapterIndex, { view.setListening(false) }) {
                        view.run {
                            // The unlock action does nothing once the activity is destroyed.
                            if (isDestroyed) return@run
                            logDebug("3", "插入 Chapter-($chapterIndex) $id")
                            unlockChapter(id, chapterIndex)
                        }
                    }
                    dialog.setOnDismissListener { unlockDialog = null }
                    unlockDialog = dialog
                    dialog.show()
                }
            }
        }
    }, 200)
}

fun ReaderPresenter.insert(id: String, index: Int) {
    applicationContext.database.insert(id, index, "")
}

fun ReaderPresenter.unlockChapter(id: String, chapterIndex: Int) {
    // Unlocks the configured count starting at this chapter. A count of 3 at chapter 5 inserts 5,
    // 6 and 7; a count of 0 inserts nothing.
    val n = AppConfig.getAppConfig().getUnlockChapterCount() + chapterIndex
    for (index in chapterIndex until n) {
        insert(id, index)
    }
}

/**
 * Opens PageCache with the application context rather than the receiver itself.
 */
internal val Context.database get() = PageCache.getInstance(applicationContext)

internal fun ReaderPresenter.isUnlockChapter(
    id: String,
    chapterIndex: Int,
    res: (Boolean) -> Unit
) {
    val pageCache = applicationContext.database
    val n = AppConfig.getAppConfig().getFreeChapterCount()
    // Chapters whose index is below the free count are free, whatever the checkUnlock result is.
    val advanceChapter = n > chapterIndex
    pageCache.checkUnlock(id, chapterIndex) {
        // A free count of 0 makes every chapter unlocked. With a count of 3, chapter 1 with a
        // false checkUnlock result reports true and then inserts chapters 0, 1 and 2. Chapter 4
        // reports only the checkUnlock result. With a count of 0, the loop below inserts nothing.
        val unlock = if (n == 0) true else advanceChapter
        res(unlock or it)
        if (it || !unlock)
            return@checkUnlock
        // 当章节数小于n 开放前n章节
        for (index in 0 until n) {
            insert(id, index)
        }
    }
}

internal fun checkVideoUnlock(res: (Boolean) -> Unit) {
    // Chapter locking applies only with a positive free count, and then the chapter-unlock switch
    // decides the result. Otherwise false is reported, so onPageChanged stops there.
    if (AppConfig.getAppConfig().getFreeChapterCount() > 0) {
        res(AppConfig.getAppConfig().isChapterUnlockOpen())
    } else {
        res(false)
    }
}
