/*
 * The book detail screen holds the views and state that BookDetailPresenter drives. onCreate reads
 * the book id, the chapter extras and the collected flag. Unless the intent has a "to" extra, it
 * sets the layout, and then it builds the presenter, which sets up the views and refreshes. The
 * view accessors call findViewById each time they are used. The loader and pager adapter are made
 * lazily on first access. onDestroy unregisters the presenter's callbacks before the activity
 * goes.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import bookdetail.model.BookDetailLoader
import bookdetail.ui.BookDetailPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.bookstore.widget.LoadingButton
import com.lanlatra.novel.modules.bookstore.widget.MarkView
import com.lanlatra.novel.sharebean.NovelDetail
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Book detail screen. With a "to" extra it runs in result mode: it only loads the detail and
 * forwards (see BookDetailPresenter.onDetailLoaded).
 */
@Route(path = "/bookstore/book_detail")
class BookDetailActivity : AppCompatActivity() {

    private lateinit var presenter: BookDetailPresenter

    /**
     * It needs presenter, so it must not be read before onCreate assigns it. NONE means it is not
     * synchronised and is for main-thread use.
     */
    private val loader by lazy(LazyThreadSafetyMode.NONE) { BookDetailLoader(presenter) }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) { BookDetailPagerAdapter(supportFragmentManager) }

    /**
     * Stays 0 when neither extra gives an id.
     */
    private var bookId = 0

    private var loadingView: View? = null

    /** Chapter to open in the reader when forwarding (extra "chapter_id"). */
    var chapterId: String? = null
        private set

    /**
     * From the "chapter_pos" extra, or 0 when it is absent.
     */
    var chapterIndex = 0
        private set

    /** Opened from the reader of a shelved book (extra "is_collected"): reading goes back to it. */
    var isBookCollected = false
        private set

    val context: Context
        get() = this

    /**
     * Looked up once on first access and then cached, unlike the accessors below.
     */
    val mIvCover: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.iv_detail_cover) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // book_id may be of any type. Its text goes through toIntOrNull, so 42 or "42" gives 42,
        // while "abc" falls back to the serialized detail's id and then to 0.
        bookId = intent.extras?.get("book_id")?.toString()?.toIntOrNull()
            ?: (intent.getSerializableExtra("book_detail") as? NovelDetail)?.id ?: 0
        chapterId = intent.getStringExtra("chapter_id")
        chapterIndex = intent.getIntExtra("chapter_pos", 0)
        isBookCollected = intent.getBooleanExtra("is_collected", false)
        // In result mode no layout is set.
        if (!isResultMode()) {
            setContentView(R.layout.activity_book_detail)
        }
        presenter = BookDetailPresenter(this)
        presenter.initView()
        presenter.refresh()
    }

    override fun onDestroy() {
        presenter.unregisterCallbacks()
        super.onDestroy()
    }

    /**
     * The key only has to be present, and its value is not checked.
     */
    fun isResultMode(): Boolean = intent.hasExtra("to")

    fun bookId(): Int = bookId

    fun setBookId(id: Int) {
        bookId = id
    }

    fun collectionManager(): BookDetailLoader = loader

    fun showLoading() {
        // Made on first use and added centred over the content. Later calls only make it visible.
        val view = loadingView ?: ProgressBar(this).also {
            addContentView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            loadingView = it
        }
        view.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        loadingView?.visibility = View.GONE
    }

    /**
     * !! throws if the drawable cannot be loaded.
     */
    fun coverPlaceholder(): Drawable = ContextCompat.getDrawable(this, R.drawable.detail_cover_placeholder)!!

    fun pagerAdapter(): BookDetailPagerAdapter = adapter

    /**
     * This and each accessor after it look the view up again on every call.
     */
    fun topBar(): View = findViewById(R.id.detail_top_bar)

    fun toolbarSpace(): View = findViewById(R.id.detail_toolbar_space)

    fun appBar(): AppBarLayout = findViewById(R.id.detail_app_bar)

    fun backButton(): View = findViewById(R.id.ib_back)

    fun shareButton(): View = findViewById(R.id.ib_share)

    fun readButton(): TextView = findViewById(R.id.tv_start_reader)

    fun collectButton(): LoadingButton = findViewById(R.id.tv_add_bookshelf)

    fun downloadButton(): TextView = findViewById(R.id.tv_download)

    fun titleBarView(): TextView = findViewById(R.id.tv_detail_bar_title)

    fun titleView(): TextView = findViewById(R.id.tv_detail_title)

    fun authorView(): TextView = findViewById(R.id.tv_detail_author)

    fun categoryView(): TextView = findViewById(R.id.tv_detail_category)

    fun introView(): TextView = findViewById(R.id.tv_detail_intro)

    fun updateView(): TextView = findViewById(R.id.tv_detail_update)

    fun markView(): MarkView = findViewById(R.id.detail_mark)

    fun countView(): TextView = findViewById(R.id.tv_detail_count)

    fun chapterCountView(): TextView = findViewById(R.id.tv_detail_chapter_count)

    fun chapterUnitView(): TextView = findViewById(R.id.tv_detail_chapter_unit)

    fun magicIndicator(): MagicIndicator = findViewById(R.id.detail_indicator)

    fun pager(): ViewPager = findViewById(R.id.detail_pager)
}
