/*
 * Hosts the reading screen: onCreate wires views and clicks, creates the presenter and opens the
 * book from the "coll_book" extra or by fetching its detail for "book_id". open hands the book to
 * the presenter, which returns a PageLoader; from then on the loader drives paging, and the
 * activity draws its page and saves the last read spot. Book and chapter-list observers registered
 * early are queued and run once; chapter-change listeners stay registered. Auto reading is a
 * self-reposting Runnable on the lifecycle handler, stopped by AutoMenuDialog's auto-play flag.
 */
package com.lanlatra.novel.modules.reader.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.mvp.AdHostActivity
import app.reader.LocalBookStore
import app.reader.presenter.ReaderPresenter
import app.reader.presenter.startListen
import base.net.ApiUtils
import bookdetail.model.BookDetailApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.tts.offline.TtsOfflinePkgManager
import com.tencent.mmkv.MMKV
import com.lanlatra.basic.R
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.novel.modules.reader.widget.AutoReaderLayout
import com.lanlatra.novel.modules.reader.widget.ReaderSettingLayout
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.Bookmark
import com.lanlatra.novel.sharebean.reader.CollBookBean
import reader.catalog.fragment.BookmarkFragment
import reader.catalog.fragment.CatalogFragment
import reader.menu.dialog.AutoMenuDialog
import reader.menu.dialog.SettingMenuDialog
import reader.menu.dialog.VoicePackageDialog
import reader.page.BottomAdvHelper
import reader.page.PageLoader
import util.ToastUtils

/**
 * The reader: one page of chapter text, a bottom menu, a catalog/bookmark drawer, the setting,
 * auto reading and voice package dialogs.
 */
@Route(path = "/reader/detail")
class ReaderActivity : AppCompatActivity(), AdHostActivity {
    lateinit var presenter: ReaderPresenter
        private set
    var collBookBean: CollBookBean? = null
        private set
    /**
     * Null until presenter.loadBook delivers the loader; every action that needs it returns early
     * or does nothing until then.
     */
    private var pageLoader: PageLoader? = null
    private val handler = LifeHandler(this)
    /**
     * Queued callers of observeBookDetail; run and cleared in open.
     */
    private val bookObservers = ArrayList<(CollBookBean) -> Unit>()
    /**
     * Queued callers of observeChapters; run and cleared once the loader arrives.
     */
    private val chapterObservers = ArrayList<(List<BookChapterBean>, CollBookBean) -> Unit>()
    /**
     * Called on every chapter change for the rest of the activity's life; nothing in this class
     * removes them.
     */
    private val chapterListeners = ArrayList<(Int) -> Unit>()

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var pageInfoView: TextView
    private lateinit var listenView: TextView
    private lateinit var adLoadingView: View
    private lateinit var menuView: View
    private lateinit var drawerView: View
    private lateinit var drawerPager: ViewPager
    private lateinit var bottomAdvHelper: BottomAdvHelper

    /**
     * Each run turns one page and re-posts itself, and it stops once the auto-play flag is off. An
     * interval of 10000 ms with a speed factor of 2.0 turns a page every 5000 ms.
     */
    private val autoTick = object : Runnable {
        override fun run() {
            if (!AutoMenuDialog.isAutoPlaying()) return
            pageLoader?.nextPage()
            handler.postDelayed(this, (AutoMenuDialog.intervalMillis() / AutoMenuDialog.speedFactor()).toLong())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader)
        titleView = findViewById(R.id.tv_chapter_title)
        contentView = findViewById(R.id.tv_page_content)
        pageInfoView = findViewById(R.id.tv_page_info)
        listenView = findViewById(R.id.tv_menu_listen)
        adLoadingView = findViewById(R.id.tv_ad_loading)
        menuView = findViewById(R.id.ll_menu)
        drawerView = findViewById(R.id.ll_drawer)
        drawerPager = findViewById(R.id.vp_drawer)
        bottomAdvHelper = BottomAdvHelper(findViewById(R.id.fl_bottom_adv))
        findViewById<View>(R.id.v_prev).setOnClickListener { pageLoader?.prevPage() }
        findViewById<View>(R.id.v_next).setOnClickListener { pageLoader?.nextPage() }
        // While auto reading, a tap on the text opens the auto menu instead of toggling the bottom
        // menu.
        contentView.setOnClickListener {
            if (AutoMenuDialog.isAutoPlaying()) showAutoMenu()
            else menuView.visibility = if (menuView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.tv_menu_catalog).setOnClickListener { openDrawer(0) }
        findViewById<View>(R.id.tv_menu_bookmark).setOnClickListener { addBookmark() }
        findViewById<View>(R.id.tv_menu_setting).setOnClickListener { showSettingMenu() }
        listenView.setOnClickListener { if (presenter.isListening) setListening(false) else listen() }
        findViewById<View>(R.id.tv_tab_catalog).setOnClickListener { drawerPager.currentItem = 0 }
        findViewById<View>(R.id.tv_tab_bookmark).setOnClickListener { drawerPager.currentItem = 1 }
        findViewById<View>(R.id.v_drawer_outside).setOnClickListener { drawerView.visibility = View.GONE }

        presenter = ReaderPresenter(this)
        showLoading()
        // A book passed in the intent opens at once; otherwise the book_id extra drives a detail
        // request. If neither is present, or the response has no collBook, the loading text stays.
        val book = intent.getSerializableExtra("coll_book") as? CollBookBean
        val bookId = extra("book_id") ?: book?.id
        if (book != null) open(book)
        else if (bookId != null) BookDetailApi.create().detail(bookId).enqueue(ApiUtils.request({ _, resp ->
            resp.data?.collBook?.let { open(it) }
        }, { _, e -> showError(e) }))
    }

    /**
     * Any extra type is read as its string form, and an empty string counts as absent, so numeric
     * extras work too.
     */
    private fun extra(key: String) = intent.extras?.get(key)?.toString()?.takeIf { it.isNotEmpty() }

    private fun open(book: CollBookBean) {
        collBookBean = book
        bottomAdvHelper.load()
        // Queued observers run once and are dropped; later callers are served directly because
        // collBookBean is now set.
        bookObservers.forEach { it(book) }
        bookObservers.clear()
        // A missing or non-numeric position becomes -1 and is passed on to the presenter
        // unchanged.
        val chapterPos = extra("book_chapter_pos")?.toIntOrNull() ?: -1
        presenter.loadBook(book, extra("book_chapter_id"), chapterPos) { loader ->
            pageLoader = loader
            // Iterates over a copy, so a listener that registers another listener during the call
            // does not break the loop.
            loader.onChapterChanged = { index -> chapterListeners.toList().forEach { it(index) } }
            loader.onLoadError = { showError(it) }
            chapterObservers.forEach { it(loader.chapters, book) }
            chapterObservers.clear()
        }
    }

    /** Draws the loader's current page; the presenter calls it on every page turn. */
    fun renderPage() {
        val loader = pageLoader ?: return
        titleView.text = loader.chapterTitle
        contentView.text = loader.currentPage()
        contentView.textSize = loader.textSize
        // Page numbers are shown 1-based: pagePos 0 of 12 pages shows "1/12".
        pageInfoView.text = "${loader.pagePos + 1}/${loader.pages.size}"
        // Chapter ids are strings; a missing or non-numeric id is saved as -1.
        val chapterId = loader.chapters.getOrNull(loader.chapterIndex)?.id?.toIntOrNull() ?: -1
        // Written on every render, so the saved last-read position follows each page turn.
        MMKV.defaultMMKV().encode(KEY_LAST_READ, LastReadBook(loader.collBook, loader.chapterIndex, chapterId))
    }

    private fun addBookmark() {
        val loader = pageLoader ?: return
        menuView.visibility = View.GONE
        LocalBookStore.instance.addBookmark(loader.collBook.id,
            Bookmark(loader.chapterIndex, loader.pagePos, loader.chapterTitle, System.currentTimeMillis()))
        ToastUtils.show(this, R.string.reader_bookmark_added)
    }

    override fun showContent(data: Any?) {
        renderPage()
    }

    override fun showLoading(data: Any?) {
        contentView.setText(R.string.reader_loading)
    }

    override fun showError(throwable: Throwable?, data: Any?) {
        contentView.text = throwable?.message
        ToastUtils.show(this, R.string.get_chapter_info_error)
    }

    fun observeBookDetail(observer: (CollBookBean) -> Unit) {
        // When the book is set, let returns Unit rather than null, so the observer is queued only
        // while collBookBean is still null.
        collBookBean?.let(observer) ?: bookObservers.add(observer)
    }

    fun observeChapters(observer: (List<BookChapterBean>, CollBookBean) -> Unit) {
        val loader = pageLoader
        // Served at once when the loader exists; otherwise it waits until open's loader callback
        // runs it.
        if (loader != null) observer(loader.chapters, loader.collBook) else chapterObservers.add(observer)
    }

    /** Adds a chapter-turn listener and returns the current chapter index. */
    fun addChapterChangeListener(listener: (Int) -> Unit): Int {
        chapterListeners.add(listener)
        // Returns 0 while no loader exists yet.
        return pageLoader?.chapterIndex ?: 0
    }

    fun skipToChapter(index: Int, closeDrawer: Boolean) {
        if (closeDrawer) drawerView.visibility = View.GONE
        pageLoader?.skipToChapter(index)
    }

    fun skipToPage(chapterPos: Int, pagePos: Int) {
        drawerView.visibility = View.GONE
        pageLoader?.skipToChapter(chapterPos, pagePos)
    }

    private fun openDrawer(tab: Int) {
        menuView.visibility = View.GONE
        // Built only on the first opening; later openings just show the drawer and switch tabs.
        if (drawerPager.adapter == null) {
            drawerPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
                override fun getCount() = 2
                override fun getItem(position: Int): Fragment = if (position == 0) CatalogFragment() else BookmarkFragment()
            }
        }
        drawerView.visibility = View.VISIBLE
        drawerPager.currentItem = tab
    }

    private fun showSettingMenu() {
        val loader = pageLoader ?: return
        menuView.visibility = View.GONE
        val dialog = SettingMenuDialog(this)
        dialog.setPageLoader(loader)
        dialog.setBottomAdvHelper(bottomAdvHelper)
        dialog.setSwitchScreenOrientationListener {
            // Any orientation other than landscape, including unspecified, switches to landscape.
            requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        dialog.setOtherListener { if (it == ReaderSettingLayout.OTHER_AUTO_READ) startAutoRead() }
        dialog.show()
    }

    private fun startAutoRead() {
        AutoMenuDialog.setAutoPlaying(true)
        // Removing first keeps a second start from running two ticks at once.
        handler.removeCallbacks(autoTick)
        handler.postDelayed(autoTick, (AutoMenuDialog.intervalMillis() / AutoMenuDialog.speedFactor()).toLong())
        showAutoMenu()
    }

    private fun showAutoMenu() {
        val loader = pageLoader ?: return
        val dialog = AutoMenuDialog(this)
        dialog.setPageLoader(loader)
        dialog.setBottomAdvHelper(bottomAdvHelper)
        // The auto menu's exit stops the tick; AutoReaderLayout has already cleared the flag
        // before reporting it.
        dialog.setOtherListener { if (it == AutoReaderLayout.OTHER_AUTO_EXIT) handler.removeCallbacks(autoTick) }
        dialog.show()
    }

    /** Listening needs the offline voice package; without it the download is offered first. */
    private fun listen() {
        menuView.visibility = View.GONE
        val start = { presenter.startListen(this) { setListening(true) } }
        // list() gives null when the directory is missing or unreadable. Null or empty means no
        // voice package, so the dialog is shown with start as its callback.
        if (TtsOfflinePkgManager.getVoiceDir(this).list().isNullOrEmpty()) VoicePackageDialog(this, start).show()
        else start()
    }

    fun setListening(listening: Boolean) {
        presenter.setListening(listening)
        listenView.setText(if (listening) R.string.reader_listen_stop else R.string.start_listen_book)
    }

    override fun getContext(): Context = this

    override fun getLifeHandler() = handler

    override fun showAd() {
        adLoadingView.visibility = View.VISIBLE
    }

    override fun dismissAd() {
        adLoadingView.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when no drawer is showing.
        if (drawerView.visibility == View.VISIBLE) drawerView.visibility = View.GONE else super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing the shared flag makes any pending tick return without turning a page or
        // re-posting.
        AutoMenuDialog.setAutoPlaying(false)
        presenter.setListening(false)
        super.onDestroy()
    }

    companion object {
        const val KEY_LAST_READ = "last_read_book"
    }
}
