/*
 * Drives the reader screen. loadBook fetches the chapters, builds the PageLoader and opens the
 * starting chapter, and a one-second tick turns pages while listening. The tick, page changes and
 * coin requests all use mPageLoader, so loadBook must have succeeded first. Coin rewards are
 * requested from the server for logged-in readers, while guests get a login prompt.
 */
package app.reader.presenter

import android.app.Dialog
import android.util.Log
import base.net.ApiUtils
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import okhttp3.MediaType
import okhttp3.RequestBody
import reader.api.ChapterApi
import reader.page.PageLoader
import ui.dialog.ConfirmDialog
import ui.mvp.BasePresenter
import util.ToastUtils

/**
 * Reader model: loads the book's chapters into a [PageLoader], runs the listen timer and the
 * listen limit, unlocks chapters on page turns (AdUnlock.kt).
 */
class ReaderPresenter(view: ReaderActivity) : BasePresenter<ReaderActivity>(view) {
    private val api = ChapterApi.create()

    lateinit var mPageLoader: PageLoader

    var isAutoPaused = false
    var rewardDialog: Dialog? = null
    var unlockDialog: Dialog? = null

    var isListening = false
        private set
    private var listenPaused = false

    /**
     * Reposts itself every second while listening; a pause keeps the loop alive but stops
     * counting. Each unpaused tick adds one second to the stored listen time, and every tenth one
     * turns a page, at 10, 20 and 30 seconds and so on.
     */
    private val listenTick = object : Runnable {
        override fun run() {
            // Once listening stops, the tick returns without reposting, which ends the loop.
            if (!isListening) return
            if (!listenPaused) {
                app.core.ad.listen.ListenTimeStore.add(1)
                if (++listenedSeconds % LISTEN_PAGE_SECONDS == 0) mPageLoader.nextPage()
                showNewAd(view)
            }
            view.postDelayed(this, 1000L)
        }
    }
    private var listenedSeconds = 0

    /** Fetches the chapter list and opens the chapter matching [chapterId], else [chapterPos]. */
    fun loadBook(collBook: CollBookBean, chapterId: String?, chapterPos: Int, ready: (PageLoader) -> Unit) {
        api.chapters(collBook.id).enqueue(ApiUtils.request({ _, resp ->
            val chapters: List<BookChapterBean> = resp.data.orEmpty()
            val loader = PageLoader(collBook, chapters)
            mPageLoader = loader
            // Set before skipToChapter, so the first page opened is rendered and passed to
            // onPageChanged as well.
            loader.onPageChanged = { _, page ->
                view.renderPage()
                onPageChanged(page, view)
            }
            val byId = chapters.indexOfFirst { it.id == chapterId }
            ready(loader)
            // An id match wins; otherwise chapterPos is clamped, so 9 with five chapters opens
            // index 4 and an empty list gives 0. ready runs first, so the caller holds the loader
            // before the first page change.
            loader.skipToChapter(if (byId >= 0) byId else chapterPos.coerceIn(0, maxOf(chapters.size - 1, 0)))
        }, { _, e -> view.showError(e) }))
    }

    fun setListening(listening: Boolean) {
        // Ignoring a repeat call keeps a second tick loop from being posted, which would count the
        // time twice.
        if (isListening == listening) return
        isListening = listening
        listenPaused = false
        if (listening) view.postDelayed(listenTick, 1000L) else view.removeCallbacks(listenTick)
    }

    fun pauseListenInBackground(pause: Boolean) {
        listenPaused = pause
    }

    fun markPaused() {
        isAutoPaused = true
    }

    /** Logged-in users get the configured gold for the video they watched. */
    fun requestCoinReward() {
        val gold = AppConfig.getAppConfig().gold
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            "{\"bookId\":\"${mPageLoader.collBook.id}\",\"gold\":$gold}")
        api.coinReward(body).enqueue(ApiUtils.request({ _, _ ->
            ToastUtils.show(context, "+${gold}金币")
        }, { _, _ -> ToastUtils.show(context, "金币领取失败") }))
    }

    /** Guests are told to log in for the gold. */
    fun showCoinRewardDialog() {
        val dialog = ConfirmDialog(view)
        dialog.setTitle("登录后可领取${AppConfig.getAppConfig().gold}金币")
        dialog.setNoText("取消")
        dialog.setYesText("去登录")
        dialog.setNoClickListener { dialog.dismiss() }
        dialog.setYesClickListener {
            dialog.dismiss()
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/login").navigation(view)
        }
        dialog.show()
    }

    fun logDebug(tag: String, msg: String) {
        Log.d(R_TAG, "$tag: $msg")
    }

    companion object {
        private const val LISTEN_PAGE_SECONDS = 10
    }
}
