/*
 * Runs the book detail screen. initView lays out the header, tab indicator and pager, and disables
 * the actions. onDetailLoaded then fills the header once, stores the detail in mDetail, passes it
 * to the intro and catalog fragments, and runs initDownloads once to turn on reading, sharing,
 * bookshelf and download. In result mode the screen shows no details: once the detail loads it
 * closes and opens the reader or the comment list. A download manager listener keeps the download
 * button current. Login and logout events on RxBus reload the detail through refresh.
 */
package bookdetail.ui

import ad.mediation.AdException
import ad.mediation.AdSdk
import ad.mediation.RewardAdProvider
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.reader.LocalBookStore
import bookdetail.contract.BookDetailView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.util.autoRegister
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import com.lanlatra.simple_skin_lib.R as SkinR
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.skin.ThemeUtils
import app.skin.indicator.SkinTextSizeIndicator
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import service.api.DownloadManager
import service.api.ShareService
import ui.dialog.ConfirmDialog
import ui.glide.GlideApp
import ui.image.ImageRequest
import ui.mvp.BasePresenter
import network.NetworkMonitor
import ui.service.ServiceHub
import util.ContextUtils
import util.DisplayUtils
import util.ImageUtils
import util.NumberUtils
import util.ResUtils
import util.StatusBarUtil
import util.StringUtils
import util.ToastUtils
import ui.util.locationOf
import ui.util.setTopMargin
import ui.util.topMargin
import widget.appbar.AppBarHelper

internal class BookDetailPresenter(
    activity: BookDetailActivity
) : BasePresenter<BookDetailActivity>(activity), BookDetailView, View.OnClickListener {

    /**
     * Looked up through DownloadManagerFactory on first read and may be null, so every use
     * null-checks it. With LazyThreadSafetyMode.NONE the first read must not race across threads.
     */
    private val downloadManager by lazy(LazyThreadSafetyMode.NONE, DownloadManagerFactory.instance)

    /**
     * Assigned on each onDetailLoaded. Read, share, bookshelf and download handlers read it, and
     * initDownloads attaches them only after the first assignment; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDetail: NovelDetail

    /**
     * Kept so unregisterCallbacks can unsubscribe the exact function instance that initDownloads
     * subscribed.
     */
    private var collectCallback: ((List<CollBookBean>) -> Unit)? = null

    /**
     * Null until initDownloads creates it; the null check there keeps the listener from being
     * added to the download manager twice.
     */
    private var downloadListener: DownloadManager.DownloadListener? = null

    /**
     * Cover, title and text fields are filled only on the first normal-mode load; later loads,
     * such as the one after a login event, leave them as they are.
     */
    private var coverPending = true

    /**
     * Lets initDownloads run its body only once, even though onDetailLoaded calls it on every
     * load.
     */
    private var needsInit = true


    override fun initView() {
        // In result mode the screen only waits for the detail and then routes elsewhere, so none
        // of the header or pager setup is needed.
        if (view.isResultMode()) {
            return
        }
        val activity = BasePresenter.viewOf(this)
        // The status bar height is added so these views sit below the status bar. The cover adds
        // it to its existing margin, while the top bar and toolbar space get exactly that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusHeight = DisplayUtils.getStatusBarHeight(view)
            activity.topBar().setTopMargin(statusHeight)
            activity.toolbarSpace().setTopMargin(statusHeight)
            val cover = activity.mIvCover
            cover.setTopMargin(cover.topMargin() + statusHeight)
        }
        setupIndicator()
        activity.backButton().setOnClickListener(this)
        // Reading stays off until initDownloads enables it, because the read handler needs
        // mDetail.
        activity.readButton().isEnabled = false

        AppBarHelper.bind(
            activity.appBar(),
            ResUtils.getColor(activity, R.color.colorWhite),
            ResUtils.getColor(activity, R.color.colorDefaultText),
            activity.titleBarView(),
            activity.backButton(),
            activity.shareButton()
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both values are captured by the listener and kept across callbacks. The toolbar
            // height can only be measured after layout, so it is computed on the first offset
            // callback.
            var toolbarHeight: Int? = null
            var oldSystemVisibility: Int? = null
            activity.appBar().addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                    if (toolbarHeight == null) {
                        val toolbar = AppBarHelper.toolbarOf(appBar)
                        toolbarHeight = toolbar?.run {
                            // Height from the app bar's top to the toolbar's bottom, the part that
                            // stays visible when collapsed; 0 when no toolbar is found.
                            locationOf(this).bottom - locationOf(appBar).top
                        } ?: 0
                    }
                    // verticalOffset is 0 when expanded and grows negative as the bar collapses,
                    // so v is the collapsed distance. Example: height 600, toolbar 150, offset
                    // -300 gives maxRange 450 and a ratio of 0.67, which takes the
                    // light-status-bar branch.
                    val v = -verticalOffset.toFloat()
                    val maxRange = appBar.height - toolbarHeight!!
                    // Once the header is more than half collapsed, switch to a light status bar
                    if (v / maxRange > 0.5) {
                        // The flags are saved only the first time, so later callbacks cannot
                        // overwrite the saved value with the light flags this branch sets.
                        if (oldSystemVisibility == null) {
                            oldSystemVisibility = view.window.decorView.systemUiVisibility
                        }
                        view.window.decorView.systemUiVisibility = (
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        StatusBarUtil.hide(view)
                    } else if (oldSystemVisibility != null) {
                        // Back under half collapsed, the saved flags are restored. The saved value
                        // is never cleared, so each later callback below half applies it again.
                        view.window.decorView.systemUiVisibility = oldSystemVisibility!!
                    }
                })
        }
        // The collect button shows loading until initDownloads knows whether the book is on the
        // bookshelf.
        activity.collectButton().startLoading()

        // Registers this presenter so RxBus delivers login and logout events to
        // onLoginStatusChange.
        RxBus.get().autoRegister(this)
    }

    /**
     * Used as the download action, either directly or after a rewarded video.
     */
    private fun reloadChapters() {
        view.collectionManager().loadChapters()
    }

    /**
     * Links the tab strip and pager in both directions. Tapping a title sets the pager's current
     * item, and the pager's scroll callbacks are forwarded to the indicator. The tab count comes
     * from the titles string array.
     */
    private fun setupIndicator() {
        val navigator = CommonNavigator(this).also {
            it.adapter = object : CommonNavigatorAdapter() {

                // Read once when the adapter is created; getCount and getTitleView index into this
                // same array.
                private val indicatorTitles = resources.getStringArray(R.array.book_detail_indicator_titles)

                override fun getCount(): Int = indicatorTitles.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val titleView = SkinTextSizeIndicator(context!!)
                    titleView.selectedBold = true
                    titleView.setNormalColor(ResUtils.getColor(this@BookDetailPresenter, R.color.colorGray4))
                    titleView.setSelectedColor(ResUtils.getColor(this@BookDetailPresenter, R.color.colorBlack))
                    titleView.textSize = 19f
                    titleView.text = indicatorTitles[index]
                    titleView.leftPadding = ResUtils.dp2px(this@BookDetailPresenter, 15f)
                    titleView.rightPadding = ResUtils.dp2px(this@BookDetailPresenter, 15f)
                    titleView.setOnClickListener {
                        view.pager().currentItem = index
                    }
                    return titleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.lineHeight = ResUtils.dp2pxFloat(this@BookDetailPresenter, 4f)
                    indicator.lineWidth = ResUtils.dp2pxFloat(this@BookDetailPresenter, 15f)
                    indicator.roundRadius = ResUtils.dp2pxFloat(this@BookDetailPresenter, 2f)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.setColors(ResUtils.getColor(this@BookDetailPresenter, R.color.colorDefaultText))
                    return indicator
                }
            }
        }
        val activity = BasePresenter.viewOf(this)
        activity.magicIndicator().navigator = navigator

        activity.pager().also {
            // The pager adapter is set before the page listener is added.
            activity.pagerAdapter().also { adapter ->
                it.adapter = adapter
            }
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    activity.magicIndicator().onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    activity.magicIndicator().onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    activity.magicIndicator().onPageSelected(position)
                }
            })
        }
    }

    /**
     * Back is attached in initView. Read, share, collect and download are attached only in
     * initDownloads, after mDetail is set.
     */
    override fun onClick(v: View) {
        val activity = view
        when (v.id) {
            R.id.ib_back -> activity.onBackPressed()
            R.id.tv_start_reader -> {
                // If isBookCollected is true, read closes this screen instead of opening a new
                // reader route.
                if (activity.isBookCollected) {
                    activity.onBackPressed()
                } else {
                    ARouter.getInstance()
                        .build("/reader/detail")
                        .withInt("book_id", activity.bookId())
                        .withSerializable("coll_book", mDetail.collBook)
                        .navigation(activity)
                }
            }
            R.id.ib_share -> {
                ServiceHub.register(ShareService::class.java) {
                    it.shareCollBook(activity, mDetail.collBook)
                }
            }
            R.id.tv_add_bookshelf -> {
                ServiceHub.register(LocalBookStore.instance) {
                    // The button's selected state comes from setCollected and decides between
                    // removing and adding.
                    if (v.isSelected) {
                        removeFromBookshelf(activity.bookId().toString())
                        ToastUtils.show(this@BookDetailPresenter, "移除成功")
                    } else {
                        addToBookshelf(mDetail.collBook)
                        ToastUtils.show(this@BookDetailPresenter, "成功加入书架")
                    }
                }
            }
            R.id.tv_download -> {
                // Without a network connection, only a toast is shown and no dialog or load
                // starts.
                if (!NetworkMonitor.isConnected()) {
                    ToastUtils.show(context, R.string.download_network_error_default_error_msg)
                    return
                }
                val config = AppConfig.getAppConfig()
                // When download ads are on, the user must confirm and then earn a reward before
                // chapters load. Otherwise chapters load at once.
                if (config.isDownloadAdEnabled) {
                    ConfirmDialog(context, if (ThemeUtils.isNightMode()) SkinR.style.AppTheme_Dialog_Night else SkinR.style.AppTheme_Dialog).also { dialog ->
                        dialog.setSubTitle(ResUtils.getString(this, R.string.tips))
                        dialog.setYesText(ResUtils.getString(this, R.string.ok))
                        dialog.setNoText(ResUtils.getString(this, R.string.no))
                        dialog.setYesClickListener {
                            dialog.dismiss()
                            showRewardVideo()
                        }
                        dialog.setNoClickListener { dialog.dismiss() }
                        dialog.setTitle("缓存小说需要观看视频,是否观看")
                        dialog.show()
                    }
                } else {
                    reloadChapters()
                }
            }
        }
    }

    /**
     * Any String posted on either tag triggers refresh; the payload is ignored.
     */
    @Subscribe(tags = [Tag("login"), Tag("logout")])
    fun onLoginStatusChange(str: String) {
        refresh()
    }

    private fun initDownloads() {
        if (!needsInit) {
            return
        }
        needsInit = false
        val activity = BasePresenter.viewOf(this)
        activity.shareButton().setOnClickListener(this)
        activity.readButton().isEnabled = true
        activity.readButton().setOnClickListener(this)
        // Inside the bookshelf store's scope, this sets the collect state, enables the collect
        // click and stops its loading spinner. It then subscribes a callback that re-evaluates the
        // state on later bookshelf changes.
        ServiceHub.register(LocalBookStore.instance) {
            setCollected(isInBookshelf(activity.bookId().toString()))
            activity.collectButton().setOnClickListener(this@BookDetailPresenter)
            activity.collectButton().stopLoading()
            // Keeps the bookshelf button in sync with later bookshelf changes
            val callback: (List<CollBookBean>) -> Unit = {
                setCollected(isInBookshelf(activity.bookId().toString()))
            }
            collectCallback = callback
            subscribe(callback, false)
        }
        if (downloadListener == null) {
            // The button is synced right away with the manager's current download, so it is
            // correct before any progress event arrives.
            downloadListener = DownloadCallback().also {
                downloadManager?.addListener(it)
                updateDownloadButton(downloadManager?.current(), true)
            }
        }
        activity.downloadButton().setOnClickListener(this)
    }

    private fun showRewardVideo() {
        // Set only by onRewardVerify. Closing the ad without verification, or an error, loads
        // nothing.
        var rewarded = false
        val config = AppConfig.getAppConfig()
        AdSdk.get(config.adPlatform).rewardAd().show(context, "download_reward_video", true, object : RewardAdProvider.RewardAdListener {
            override fun onError(error: AdException) {
                ToastUtils.show(context, "打开视频失败")
            }

            override fun onAdClose() {
                if (rewarded) {
                    // The ad may close after the screen is gone, so chapters load only while the
                    // activity is not destroyed.
                    if (!view.isDestroyed) {
                        reloadChapters()
                    }
                }
            }

            override fun onRewardVerify() {
                rewarded = true
            }

            override fun onAdLoaded() {
            }

            override fun onVideoComplete() {
            }
        })
    }


    /**
     * Undoes what initDownloads registered. If either callback was never set, that removal is
     * skipped.
     */
    fun unregisterCallbacks() {
        ServiceHub.register(LocalBookStore.instance) {
            collectCallback?.let { unsubscribe(it) }
        }
        downloadListener?.let { downloadManager?.removeListener(it) }
    }

    override fun refreshCatalog() {
        view.pagerAdapter().catalogFragment().refresh()
    }

    /**
     * Counts above 10000 become a value in ten-thousands, formatted to one decimal place, plus the
     * unit. For example, 25300 passes 2.53f to NumberUtils with the unit. Exactly 10000 or less
     * returns one element, "10000" in that case; callers use the size to decide whether to show
     * the unit view.
     */
    private fun formatBookCount(count: Int): Array<String> {
        return if (count > 10000) {
            arrayOf(NumberUtils.format(count / 10000f, 1), "万")
        } else {
            arrayOf(count.toString())
        }
    }

    /**
     * The selected state is also the flag that onClick and onCollBookLoaded read to learn whether
     * the book is on the bookshelf.
     */
    private fun setCollected(collected: Boolean) {
        val activity = BasePresenter.viewOf(this)
        activity.collectButton().isSelected = collected
        activity.collectButton().text =
            ResUtils.getString(activity, if (collected) R.string.remove_bookshelf else R.string.add_bookshelf)
    }

    override fun onDetailLoaded(novelDetail: NovelDetail) {
        val activity = BasePresenter.viewOf(this)
        // Stored before branching, so every later bookId() call uses the id from the loaded
        // detail.
        activity.setBookId(novelDetail.id)

        if (activity.isResultMode()) {
            activity.dismissLoading()
            activity.finish()

            val intent = activity.intent
            // A missing "to" extra means 0 and opens the reader at view.chapterId. 1 opens the
            // comment list with request code 102. Any other value only closes the screen.
            when (intent.getIntExtra("to", 0)) {
                0 -> {
                    ARouter.getInstance()
                        .build("/reader/detail")
                        .withString("book_id", novelDetail.id.toString())
                        .withSerializable("coll_book", novelDetail.collBook)
                        .withString("book_chapter_id", view.chapterId)
                        .navigation(activity.context)
                }
                1 -> {
                    ARouter.getInstance()
                        .build("/comment/list")
                        .withSerializable("book_detail", novelDetail)
                        .navigation(activity, 102)
                }
            }
        } else {
            if (coverPending) {
                coverPending = false
                val url = novelDetail.cover

                ImageUtils.into(
                    GlideApp.with(activity.mIvCover)
                        .load(ImageUtils.url(url))
                        .thumbnail(ImageRequest
                            .load(ImageUtils.url(url))
                            .also {
                                it.transform(3, 4, 1)
                                it.placeholder(activity.coverPlaceholder())
                            }
                        ), activity.context
                ).into(activity.mIvCover)

                activity.titleView().text = novelDetail.name
                activity.titleBarView().text = novelDetail.name
                activity.authorView().text = novelDetail.author
                activity.categoryView().text = StringUtils.join(novelDetail.categories)
                activity.introView().text = novelDetail.intro
                activity.updateView().text = StringUtils.format(novelDetail.updateTime)
                activity.markView().setMark(novelDetail.mark)
                activity.countView().text = novelDetail.count.toString()
            }
            // Updated on every load, even when the header is not filled again, so handlers always
            // use the latest detail.
            mDetail = novelDetail
            // The tag holds the count already shown; only fill it in once
            var tag = activity.chapterCountView().tag as? Int
            // The tag holds the count already shown. It is written only while no positive count is
            // stored, so a stored 0 still lets a later load fill it in.
            if (tag == null || tag <= 0) {
                activity.chapterCountView().tag = novelDetail.chapterCount
                formatBookCount(novelDetail.chapterCount).let {
                    activity.chapterCountView().text = it[0]
                    if (it.size > 1) {
                        activity.chapterUnitView().visibility = View.VISIBLE
                        activity.chapterUnitView().text = it[1]
                    } else {
                        activity.chapterUnitView().visibility = View.GONE
                    }
                }
            }
            // Both fragments get every load, unlike the header.
            activity.pagerAdapter().introFragment().setDetail(novelDetail)
            activity.pagerAdapter().catalogFragment().setDetail(novelDetail)

            // Must come after mDetail is assigned, because the handlers it attaches read mDetail.
            initDownloads()

            // Posts the detail on RxBus for any subscriber of NovelDetail.
            RxBus.get().post(novelDetail)
        }
    }

    override fun onDetailError(e: Throwable?, bookId: Any?) {
        // Only result mode reacts to errors. In normal mode the screen keeps whatever it already
        // shows.
        if (view.isResultMode()) {
            ToastUtils.show(context, R.string.get_chapter_info_error)
            view.finish()
        }
    }

    fun updateDownloadButton(download: BookDownload?, fromInit: Boolean = false) {
        val downloadManager = this.downloadManager ?: return
        val bookId = view.bookId().toString()
        val activity = BasePresenter.viewOf(this)
        // The given download is null or belongs to another book. If this book has no download
        // record, the button is enabled and its text is left as is. If it has one, for example
        // queued behind another book, it shows the downloading text and stays disabled.
        if (download == null || !bookId.equals(download.bookId())) {
            if (downloadManager.getDownload(bookId) == null) {
                activity.downloadButton().isEnabled = true
                return
            }
            activity.downloadButton().text = ResUtils.getString(activity, R.string.book_downloading2)
            activity.downloadButton().isEnabled = false
            return
        }
        // For this book's own download, the button stays disabled. Finished shows the
        // free-download text; otherwise it shows a 1-based progress, so current 4 of end 20 reads
        // "5/20".
        if (download.current >= download.end) {
            activity.downloadButton().text = ResUtils.getString(activity, R.string.free_download)
        } else {
            activity.downloadButton().text = "${download.current + 1}/${download.end}"
        }
        activity.downloadButton().isEnabled = false
    }

    override fun onCollBookLoaded(collBookBean: CollBookBean) {
        downloadManager?.startDownload(
            false, ContextUtils.getActivity(this, Activity::class.java), collBookBean
        ) {
            // When the download call's trailing lambda runs and the collect button is not
            // selected, the book is added to the bookshelf.
            if (!view.collectButton().isSelected) {
                LocalBookStore.instance.addToBookshelf(mDetail.collBook)
            }
        }
    }

    override fun refresh() {
        val activity = BasePresenter.viewOf(this)
        // Reloads through the collection manager with the current book id and chapter index. The
        // result comes back to onDetailLoaded or onDetailError.
        activity.collectionManager().load(activity.bookId(), null, activity.chapterIndex, true)
        if (activity.isResultMode()) {
            // Result mode has no detail layout, so it shows a loading indicator instead.
            activity.showLoading()
        }
    }

    /**
     * Inner so it can call updateDownloadButton. Progress and finish pass their event's download.
     * Cancel carries none, so it reads the manager's current download.
     */
    inner class DownloadCallback : DownloadManager.DownloadListener {

        override fun onProgress(
            bookDownload: BookDownload,
            currentChapterBean: BookChapterBean,
            progress: Int,
            max: Int,
            chargeFailed: Boolean
        ) {
            updateDownloadButton(bookDownload)
        }

        override fun onFinish(bookDownload: BookDownload) {
            updateDownloadButton(bookDownload)
        }

        override fun onCancel() {
            updateDownloadButton(downloadManager?.current())
        }
    }
}
